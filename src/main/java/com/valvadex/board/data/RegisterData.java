/*
 * Checks whether registration is open by reading the site setting through CommonData. It throws
 * RegisterDisabledException when registerEnabled is 0, and returning normally means sign-up may
 * proceed.
 */
package com.valvadex.board.data;

import com.valvadex.board.ConnectionManager;
import com.valvadex.board.bean.Setting;
import com.valvadex.board.exception.ApplicationException;
import com.valvadex.board.exception.RegisterDisabledException;

import java.sql.Connection;
import java.sql.SQLException;

public class RegisterData {

    /**
     * Constructor for RegisterData.
     */
    public RegisterData() {
        super();
    }

    public void execute() throws ApplicationException, RegisterDisabledException {

        Connection connection = null;
        try {

            connection = ConnectionManager.getInstance().getDataSource().getConnection();

            CommonData commonData = new CommonData();
            Setting setting = commonData.getSetting(connection);
            int registerEnabled = setting.getRegisterEnabled();
            // Only exactly 0 blocks registration; any other value counts as enabled.
            if (registerEnabled == 0) {

                throw new RegisterDisabledException();
            }
        } catch (SQLException e) {

            throw new ApplicationException(e);
        } finally {

            if (connection != null) {

                try {

                    // Close errors are ignored so they cannot replace an exception thrown above.
                    connection.close();
                } catch (SQLException e) {
                }
            }
        }
    }
}
