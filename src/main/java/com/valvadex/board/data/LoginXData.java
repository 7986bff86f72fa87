/*
 * Looks up a name and password pair in tb_user with one parameterized query on a pooled connection
 * and returns the matching row's id. No match becomes LoginException, a database error becomes
 * ApplicationException, and the connection is closed back to the pool in every case.
 */
package com.valvadex.board.data;

import com.valvadex.board.ConnectionManager;
import com.valvadex.board.exception.ApplicationException;
import com.valvadex.board.exception.LoginException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LoginXData {

    /**
     * Returns the id of the user with this name and (hashed) password; LoginException when there
     * is none.
     */
    public int execute(String userName, String password, String ip)
            throws ApplicationException, LoginException {

        Connection connection = null;
        int id = 0;

        try {
            connection = ConnectionManager.getInstance().getDataSource().getConnection();

            String sqlSelect = "SELECT id FROM tb_user WHERE name=? AND password=?";

            PreparedStatement pstmt = connection.prepareStatement(sqlSelect);
            pstmt.setString(1, userName);
            pstmt.setString(2, password);
            ResultSet rs = pstmt.executeQuery();
            // If several rows match, the last one's id wins; with none, id stays 0.
            while (rs.next()) {
                id = rs.getInt(1);
            }
            rs.close();
            rs = null;
            pstmt.close();
            pstmt = null;

            // 0 doubles as not found, so a row whose id is 0 would also be refused.
            if (id == 0) {
                // This is not an SQLException, so it leaves through the finally block without
                // being wrapped.
                throw new LoginException();
            }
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

        return id;
    }
}
