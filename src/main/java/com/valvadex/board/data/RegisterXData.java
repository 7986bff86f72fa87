/*
 * Registers a new user after refusing a name or e-mail address that is already taken, comparing
 * both without regard to case. It first queries for clashes, then takes an id from
 * CommonData.getNextId. It inserts the row with the current time and client ip and returns the new
 * id.
 */
package com.valvadex.board.data;

import com.valvadex.board.ConnectionManager;
import com.valvadex.board.exception.ApplicationException;
import com.valvadex.board.exception.EmailExistedException;
import com.valvadex.board.exception.UserNameExistedException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class RegisterXData {

    /**
     * Constructor for RegisterXData.
     */
    public RegisterXData() {
        super();
    }

    public int execute(String userName, String password, String email, String ip)
            throws ApplicationException, UserNameExistedException, EmailExistedException {

        Connection connection = null;
        int id = 0;

        try {

            connection = ConnectionManager.getInstance().getDataSource().getConnection();

            // LOWER on both sides makes the lookup case-insensitive, so an existing "Alice"
            // matches a request for "alice".
            String sqlSelect = "SELECT name,email FROM tb_user " + "WHERE LOWER(name)=LOWER(?) OR LOWER(email)=LOWER(?)";

            PreparedStatement pstmt = connection.prepareStatement(sqlSelect);

            pstmt.setString(1, userName);
            pstmt.setString(2, email);

            ResultSet rs = pstmt.executeQuery();

            String existingName = "";
            String existingEmail = "";
            while (rs.next()) {

                existingName = rs.getString(1);
                existingEmail = rs.getString(2);
            }
            rs.close();
            rs = null;
            pstmt.close();
            pstmt = null;

            // The name check runs first, so when both the name and the e-mail clash the caller
            // sees UserNameExistedException.
            if (userName.equalsIgnoreCase(existingName)) {

                throw new UserNameExistedException();
            }

            // equalsIgnoreCase repeats the SQL comparison in Java to decide which of the two
            // fields clashed.
            if (email.equalsIgnoreCase(existingEmail)) {

                throw new EmailExistedException();
            }

            CommonData commonData = new CommonData();

            // The id is fetched on the same connection that performs the insert.
            id = commonData.getNextId("tb_user", connection);

            String sqlInsert =
                    "INSERT INTO tb_user(id,name,password,email," + "registertime,registerip) VALUES(?,?,?,?,?,?)";

            pstmt = connection.prepareStatement(sqlInsert);

            long now = System.currentTimeMillis();
            // The registration time is taken just before the insert and stored together with the
            // supplied ip.
            Timestamp nowTS = new Timestamp(now);

            pstmt.setInt(1, id);
            pstmt.setString(2, userName);
            pstmt.setString(3, password);
            pstmt.setString(4, email);
            pstmt.setTimestamp(5, nowTS);
            pstmt.setString(6, ip);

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

        // Returns the id given to the new user row.
        return id;
    }
}
