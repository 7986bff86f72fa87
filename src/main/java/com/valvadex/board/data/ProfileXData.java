/*
 * Updates a user's editable profile columns by id in one UPDATE, and includes the password only
 * when changePassword is set.
 */
package com.valvadex.board.data;

import com.valvadex.board.ConnectionManager;
import com.valvadex.board.exception.ApplicationException;
import com.valvadex.board.exception.UserNameExistedException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ProfileXData {

    /**
     * Constructor for ProfileXData.
     */
    public ProfileXData() {
        super();
    }

    /**
     * 修改资料。
     *
     * @param changePassword 是否改密码
     * @param id ID
     * @param password 密码
     * @param email E-mail
     * @param showEmail 是否公开E-mail
     * @param avatar 头像
     * @param location 地址
     * @param signature 签名
     * @return
     * @throws ApplicationException
     * @throws UserNameExistedException
     */
    public int execute(
            boolean changePassword,
            int id,
            String password,
            String email,
            int showEmail,
            int avatar,
            String location,
            String signature)
            throws ApplicationException, UserNameExistedException {

        Connection connection = null;
        int result = 0;
        try {

            connection = ConnectionManager.getInstance().getDataSource().getConnection();

            String sql = "UPDATE tb_user SET email=?,showemail=?,avatar=?,location=?,signature=?";
            // The password column is appended only when changePassword is true, so the
            // placeholders shift: with it, password is parameter 6 and id is 7; without it, id is
            // 6.
            if (changePassword) {
                sql = new StringBuffer().append(sql).append(",password=?").toString();
            }
            sql = new StringBuffer().append(sql).append(" WHERE id=?").toString();

            PreparedStatement pstmt = connection.prepareStatement(sql);
            // The counter i must advance in the same order the columns were appended; setting the
            // password conditionally mirrors the conditional clause above.
            int i = 1;
            pstmt.setString(i++, email);
            pstmt.setInt(i++, showEmail);
            pstmt.setInt(i++, avatar);
            pstmt.setString(i++, location);
            pstmt.setString(i++, signature);
            if (changePassword) {

                pstmt.setString(i++, password);
            }
            pstmt.setInt(i++, id);

            // The row count is not checked, so an unknown id updates nothing and raises no error.
            pstmt.executeUpdate();

            pstmt.close();
            pstmt = null;
        } catch (SQLException e) {

            throw new ApplicationException(e);
        } finally {

            if (connection != null) {

                try {
                    connection.close();
                } catch (SQLException e) {
                }

            }
        }

        return result;
    }
}
