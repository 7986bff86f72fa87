/*
 * Loads one user's profile, looking it up by id when a non-zero id is given and by name otherwise.
 * The matching row is copied into a UserBean, and NoSuchUserException is thrown when nothing
 * matches. SQL errors become ApplicationException, and the connection is closed in every case.
 */
package com.valvadex.board.data;

import com.valvadex.board.ConnectionManager;
import com.valvadex.board.bean.UserBean;
import com.valvadex.board.exception.ApplicationException;
import com.valvadex.board.exception.NoSuchUserException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 功能：获取一个用户的信息
 */
public class UserData {

    /**
     * A userId of 0 switches the lookup to userName, so a caller wanting a name lookup must pass
     * 0.
     */
    public UserBean execute(int userId, String userName) throws ApplicationException, NoSuchUserException {

        Connection connection = null;
        UserBean userBean = new UserBean();

        try {
            connection = ConnectionManager.getInstance().getDataSource().getConnection();

            String sqlSelect = new StringBuffer().append("SELECT id,name,email,registertime,location,signature,avatar,topiccount,messagecount,score,lastposttime,showemail,enabled")
                .append(" FROM tb_user").toString();

            PreparedStatement pstmt = null;
            ResultSet rs = null;
            if (userId != 0) {
                // Only the WHERE clause differs between the two branches; the column list and its
                // positions stay the same, and the copying loop below depends on that.
                sqlSelect = new StringBuffer().append(sqlSelect).append(" WHERE id = ?").toString();
                pstmt = connection.prepareStatement(sqlSelect);
                pstmt.setInt(1, userId);
            } else {
                sqlSelect = new StringBuffer().append(sqlSelect).append(" WHERE name = ?").toString();
                pstmt = connection.prepareStatement(sqlSelect);
                // A null name binds SQL NULL, and name = NULL matches no row, so that case ends in
                // NoSuchUserException.
                pstmt.setString(1, userName);
            }
            rs = pstmt.executeQuery();

            boolean exist = false;
            // If several rows match, each one overwrites the bean and the last one wins.
            while (rs.next()) {
                exist = true;
                userBean.setId(rs.getInt(1));
                userBean.setName(rs.getString(2));
                userBean.setEmail(rs.getString(3));
                userBean.setRegisterTime(rs.getTimestamp(4));
                userBean.setLocation(rs.getString(5));
                userBean.setSignature(rs.getString(6));
                userBean.setAvatar(rs.getInt(7));
                userBean.setTopicCount(rs.getInt(8));
                userBean.setMessageCount(rs.getInt(9));
                userBean.setScore(rs.getInt(10));
                userBean.setLastPostTime(rs.getTimestamp(11));
                userBean.setShowEmail(rs.getInt(12));
                // enabled is copied as stored, so disabled users are still returned here, whereas
                // ReplyData rejects them.
                userBean.setEnabled(rs.getInt(13));
            }
            rs.close();
            rs = null;
            pstmt.close();
            pstmt = null;

            if (!exist) {
                throw new NoSuchUserException();
            }

        } catch (SQLException e) {
            throw new ApplicationException(e);
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (java.sql.SQLException e) {
                }
            }
        }

        return userBean;
    }
}
