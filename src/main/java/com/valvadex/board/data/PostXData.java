/*
 * Creates a topic together with its first message and bumps the forum and author counters, all in
 * one transaction. New ids come from CommonData.getNextId on the same connection, and one
 * timestamp is shared by every row written. The method returns the new topic id. A SQLException is
 * rethrown as ApplicationException after the finally block rolls back.
 */
package com.valvadex.board.data;

import com.valvadex.board.ConnectionManager;
import com.valvadex.board.exception.ApplicationException;
import com.valvadex.board.exception.UserNameExistedException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class PostXData {

    /**
     * Constructor for PostXData.
     */
    public PostXData() {
        super();
    }

    public int execute(int forumId, String subject, String content, int userId, String userName, String ip)
            throws ApplicationException, UserNameExistedException {

        Connection connection = null;
        int topicId = 0;
        try {

            connection = ConnectionManager.getInstance().getDataSource().getConnection();

            // Auto-commit is off so the four writes stay together; if any of them fails, the
            // rollback in finally leaves none of them in place.
            connection.setAutoCommit(false);
            CommonData commonData = new CommonData();

            // 取得当前日期时间
            long now = System.currentTimeMillis();
            // One timestamp is reused for posttime and every last-post field, so the topic,
            // message, forum and user all record the same instant.
            Timestamp nowTS = new Timestamp(now);

            // 增加主题
            topicId = commonData.getNextId("tb_topic", connection);

            String sql =
                    "INSERT INTO tb_topic(id,forumid,name,posttime,posterid,poster,lastposttime,lastposterid,"
                            + "lastposter) VALUES(?,?,?,?,?,?,?,?,?)";

            PreparedStatement pstmt = connection.prepareStatement(sql);

            // The running index must follow the column order in the INSERT. The poster id and name
            // appear twice because the creator is also the topic's last poster.
            int i = 1;
            pstmt.setInt(i++, topicId);
            pstmt.setInt(i++, forumId);
            pstmt.setString(i++, subject);
            pstmt.setTimestamp(i++, nowTS);
            pstmt.setInt(i++, userId);
            pstmt.setString(i++, userName);
            pstmt.setTimestamp(i++, nowTS);
            pstmt.setInt(i++, userId);
            pstmt.setString(i++, userName);

            pstmt.executeUpdate();

            pstmt.close();
            pstmt = null;

            // 增加回帖信息
            int messageId = commonData.getNextId("tb_message", connection);

            // The opening post is stored as a tb_message row linked by topicId, carrying the body
            // and the client ip.
            sql = "INSERT INTO tb_message(id,topicid,forumid,posttime,posterid,poster," + "content,ip) VALUES(?,?,?,?,?,?,?,?)";

            pstmt = connection.prepareStatement(sql);

            pstmt.setInt(1, messageId);
            pstmt.setInt(2, topicId);
            pstmt.setInt(3, forumId);
            pstmt.setTimestamp(4, nowTS);
            pstmt.setInt(5, userId);
            pstmt.setString(6, userName);
            pstmt.setString(7, content);
            pstmt.setString(8, ip);

            pstmt.executeUpdate();

            pstmt.close();
            pstmt = null;

            // 更新论坛信息
            sql =
                    "UPDATE tb_forum SET topiccount=topiccount+1,messagecount=messagecount+1," + "lastposttime=?,lastposterid=?,lastposter=?"
                            + " WHERE id=?";

            pstmt = connection.prepareStatement(sql);

            pstmt.setTimestamp(1, nowTS);
            pstmt.setInt(2, userId);
            pstmt.setString(3, userName);
            pstmt.setInt(4, forumId);

            pstmt.executeUpdate();

            pstmt.close();
            pstmt = null;

            // 更新用户信息
            sql = "UPDATE tb_user SET topiccount=topiccount+1,messagecount=messagecount+1," + "lastposttime=?,lastpostip=?  WHERE id=?";

            pstmt = connection.prepareStatement(sql);

            pstmt.setTimestamp(1, nowTS);
            pstmt.setString(2, ip);
            pstmt.setInt(3, userId);

            pstmt.executeUpdate();

            pstmt.close();
            pstmt = null;

            connection.commit();

        } catch (SQLException e) {

            throw new ApplicationException(e);
        } finally {

            if (connection != null) {

                try {
                    // After a successful commit the rollback has nothing to undo; errors from
                    // rollback or close are ignored.
                    connection.rollback();
                    connection.close();
                } catch (SQLException e) {
                }

            }
        }

        // Returns the id assigned to the new topic.
        return topicId;
    }
}
