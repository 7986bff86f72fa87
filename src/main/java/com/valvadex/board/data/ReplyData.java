/*
 * Prepares the data for a reply form. It checks that the posting user is enabled, then loads the
 * topic with its forum, and refuses the reply when either one is locked, unless the user moderates
 * that forum or has id 1. Both queries share one pooled connection, which the finally block closes
 * whatever is thrown. Database errors are wrapped as ApplicationException, while the board's own
 * exceptions pass through unchanged.
 */
package com.valvadex.board.data;

import com.valvadex.board.ConnectionManager;
import com.valvadex.board.Global;
import com.valvadex.board.bean.Moderators;
import com.valvadex.board.exception.ApplicationException;
import com.valvadex.board.exception.ForumLockedException;
import com.valvadex.board.exception.NoSuchTopicException;
import com.valvadex.board.exception.TopicLockedException;
import com.valvadex.board.exception.UserDisabledException;
import com.valvadex.board.form.ReplyForm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 功能：回复编辑
 */
public class ReplyData {

    /**
     * Returns a form carrying the topic id, forum id, forum name and topic title; if any check
     * fails the caller gets an exception and no form.
     */
    public ReplyForm execute(int topicId, int userId)
        throws ApplicationException, NoSuchTopicException, TopicLockedException, ForumLockedException, UserDisabledException {

        Connection connection = null;

        ReplyForm replyForm = new ReplyForm();
        replyForm.setTopicId(topicId);

        try {
            connection = ConnectionManager.getInstance().getDataSource().getConnection();

            //判断用户是否合法
            String sqlSelect = new StringBuffer()
                .append("SELECT 1 ")
                .append("FROM tb_user ")
                .append("WHERE enabled=1 AND id=?")
                .toString();

            // The query returns a row only for an enabled user with this id, so an unknown user
            // and a disabled one both end in UserDisabledException.
            PreparedStatement pstmt = connection.prepareStatement(sqlSelect);
            pstmt.setInt(1, userId);
            ResultSet rs = pstmt.executeQuery();
            boolean userExist = false;
            while (rs.next()) {
                userExist = true;
            }
            rs.close();
            rs = null;
            pstmt.close();
            pstmt = null;

            if (!userExist) {
                throw new UserDisabledException();
            }

            sqlSelect = new StringBuffer()
                .append("SELECT tb_forum.id,tb_forum.name,tb_topic.name,tb_topic.locked,tb_forum.locked,tb_forum.moderatorids ")
                .append(" FROM tb_forum,tb_topic")
                .append(" WHERE tb_forum.id=tb_topic.forumid AND tb_topic.id = ?")
                .toString();

            // The join yields no row when the topic id is unknown or its forum row is absent; if
            // several rows came back, the last row's values would be kept.
            pstmt = connection.prepareStatement(sqlSelect);
            pstmt.setInt(1, topicId);
            rs = pstmt.executeQuery();

            boolean exist = false;
            int topicLocked = 0;
            int forumLocked = 0;
            Moderators moderators = null;
            while (rs.next()) {
                exist = true;
                replyForm.setForumId(rs.getInt(1));
                replyForm.setForumName(rs.getString(2));
                replyForm.setTopic(rs.getString(3));
                topicLocked = rs.getInt(4);
                forumLocked = rs.getInt(5);
                moderators = new Moderators(rs.getString(6), rs.getString(6));
            }
            rs.close();
            rs = null;
            pstmt.close();
            pstmt = null;

            if (!exist) {
                throw new NoSuchTopicException();
            }

            // The user with id 1 skips both lock checks. moderators is non-null here because exist
            // proves the loop ran at least once. The forum lock is tested first, so a locked topic
            // in a locked forum reports ForumLockedException.
            if (userId != Global.ADMIN_ID) { //判断用户是否能在该论坛回复文章
                if (forumLocked == 1 && !moderators.isModerator(userId)) {
                    throw new ForumLockedException();
                }
                if (topicLocked == 1 && !moderators.isModerator(userId)) {
                    throw new TopicLockedException();
                }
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

        return replyForm;
    }

}
