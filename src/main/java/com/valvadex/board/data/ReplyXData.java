/*
 * Stores a reply and updates the counters around it in one transaction. It raises the topic's
 * message count and sets its last poster, inserts the tb_message row, does the same count and
 * last-poster update on the forum, and records the user's message count and last post IP. All four
 * writes share one timestamp and one connection with auto-commit off, so they take effect together
 * at commit. The new message id comes from CommonData and is returned to the caller.
 */
package com.valvadex.board.data;

import com.valvadex.board.ConnectionManager;
import com.valvadex.board.exception.ApplicationException;
import com.valvadex.board.exception.UserNameExistedException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * 功能：回复
 */
public class ReplyXData {

    public int execute(int forumId, int topicId, String content, int userId, String userName, String ip)
        throws ApplicationException, UserNameExistedException {

        Connection connection = null;
        int messageId = 0;

        try {
            connection = ConnectionManager.getInstance().getDataSource().getConnection();
            // With auto-commit off the four statements form one unit, and a failure before commit
            // leaves none of them applied.
            connection.setAutoCommit(false);

            CommonData commonData = new CommonData();

            //当前时间
            long now = System.currentTimeMillis();
            // One Timestamp is reused, so the topic, message, forum and user rows all record
            // exactly the same post time.
            Timestamp nowTS = new Timestamp(now);

            //修改tb_topic表
            String sql = "UPDATE tb_topic SET messagecount=messagecount+1,lastposttime=?,lastposterid=?,lastposter=? WHERE id=?";

            PreparedStatement pstmt = connection.prepareStatement(sql);
            pstmt.setTimestamp(1, nowTS);
            pstmt.setInt(2, userId);
            pstmt.setString(3, userName);
            pstmt.setInt(4, topicId);

            pstmt.executeUpdate();
            pstmt.close();
            pstmt = null;

            //获取下一个回复id，并插入回复记录
            messageId = commonData.getNextId("tb_message", connection);
            sql = "INSERT INTO tb_message(id,topicid,forumid,posttime,posterid,poster,content,ip) VALUES(?,?,?,?,?,?,?,?)";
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

            //更新Forum表
            sql = "UPDATE tb_forum SET messagecount=messagecount+1,lastposttime=?,lastposterid=?,lastposter=? WHERE id=?";
            pstmt = connection.prepareStatement(sql);
            pstmt.setTimestamp(1, nowTS);
            pstmt.setInt(2, userId);
            pstmt.setString(3, userName);
            pstmt.setInt(4, forumId);
            pstmt.executeUpdate();
            pstmt.close();
            pstmt = null;

            //更新user表用户的信息
            sql = "UPDATE tb_user SET messagecount=messagecount+1,lastposttime=?,lastpostip=?  WHERE id=?";
            pstmt = connection.prepareStatement(sql);
            pstmt.setTimestamp(1, nowTS);
            pstmt.setString(2, ip);
            pstmt.setInt(3, userId);
            pstmt.executeUpdate();
            pstmt.close();
            pstmt = null;

            // Reached only when every statement succeeded; any SQLException skips it and comes
            // back as ApplicationException.
            connection.commit();

        } catch (SQLException e) {
            throw new ApplicationException(e);
        } finally {
            if (connection != null) {
                try {
                    connection.rollback();
                    connection.close();
                } catch (java.sql.SQLException e) {
                }
            }
        }

        // messageId is returned only after commit, because every failure path throws instead.
        return messageId;
    }
}
