/*
 * Loads one user's profile fields into a ProfileForm by id. It raises NoSuchUserException when no
 * row matches and wraps database errors in ApplicationException.
 */
package com.valvadex.board.data;

import com.valvadex.board.ConnectionManager;
import com.valvadex.board.exception.ApplicationException;
import com.valvadex.board.exception.NoSuchUserException;
import com.valvadex.board.form.ProfileForm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ProfileData {

    /**
     * Constructor for ProfileData.
     */
    public ProfileData() {
        super();
    }

    public ProfileForm execute(int userId) throws ApplicationException, NoSuchUserException {

        Connection connection = null;
        ProfileForm profileForm = new ProfileForm();

        try {

            connection = ConnectionManager.getInstance().getDataSource().getConnection();

            String sqlSelect = "SELECT id,name,email,location,signature,avatar," + "showemail FROM tb_user WHERE id = ?";

            PreparedStatement pstmt = connection.prepareStatement(sqlSelect);

            pstmt.setInt(1, userId);

            ResultSet rs = pstmt.executeQuery();

            boolean exist = false;

            // The column order in the SELECT fixes the getter indexes; for example, index 6 is
            // avatar and 7 is showemail, both read as ints.
            while (rs.next()) {

                exist = true;
                profileForm.setId(rs.getInt(1));
                profileForm.setUserName(rs.getString(2));
                profileForm.setEmail(rs.getString(3));
                profileForm.setLocation(rs.getString(4));
                profileForm.setSignature(rs.getString(5));
                profileForm.setAvatar(rs.getInt(6));
                profileForm.setShowEmail(rs.getInt(7));
            }
            rs.close();
            rs = null;
            pstmt.close();
            pstmt = null;

            // Without a matching row the form would be returned empty, so the flag turns that case
            // into NoSuchUserException.
            if (!exist) {

                throw new NoSuchUserException();
            }
        } catch (SQLException e) {

            throw new ApplicationException(e);
        } finally {

            if (connection != null) {

                try {

                    // Close failures are swallowed so they never replace the result or an
                    // exception already thrown.
                    connection.close();
                } catch (SQLException e) {
                }
            }
        }
        return profileForm;
    }
}
