/*
 * Builds one page of a topic for display. It reads the page size from the board settings and loads
 * the topic's title and lock flags with its forum. It then raises the topic's view count, counts
 * its messages to derive the page count, and fetches the requested page of messages joined with
 * each poster's profile. Everything runs on a single pooled connection closed in the finally
 * block, and SQL errors are rethrown as ApplicationException.
 */
package com.valvadex.board.data;

import com.valvadex.board.ConnectionManager;
import com.valvadex.board.bean.Setting;
import com.valvadex.board.bean.TopicBean;
import com.valvadex.board.bean.TopicItem;
import com.valvadex.board.exception.ApplicationException;
import com.valvadex.board.exception.NoSuchTopicException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能:请求某个帖子
 */
public class TopicData {

    /**
     * page counts from 1; the bean echoes the given id and page back alongside the loaded data.
     */
    public TopicBean execute(int topicId, int page) throws ApplicationException, NoSuchTopicException {

        Connection connection = null;
        TopicBean topicBean = new TopicBean();
        topicBean.setId(topicId);
        topicBean.setPage(page);

        try {
            connection = ConnectionManager.getInstance().getDataSource().getConnection();

            //取出系统配置信息
            CommonData commonData = new CommonData();
            Setting setting = commonData.getSetting(connection);

            //设置一页显示的记录数
            int rangeMessage = setting.getRangeMessage();
            // The same setting sizes both the page count and the LIMIT of the message query, which
            // keeps the two consistent.
            topicBean.setRange(rangeMessage);

            String sqlSelect = new StringBuffer()
                .append("SELECT tb_forum.id,tb_forum.name,tb_topic.name,tb_topic.locked,tb_forum.locked ")
                .append(" FROM tb_forum,tb_topic")
                .append(" WHERE tb_forum.id=tb_topic.forumid AND tb_topic.id = ?")
                .toString();

            PreparedStatement pstmt = connection.prepareStatement(sqlSelect);
            pstmt.setInt(1, topicId);
            ResultSet rs = pstmt.executeQuery();

            boolean exist = false;
            while (rs.next()) {
                exist = true;
                topicBean.setForumId(rs.getInt(1));
                topicBean.setForumName(rs.getString(2));
                topicBean.setName(rs.getString(3));
                topicBean.setLocked(rs.getInt(4));
                topicBean.setForumLocked(rs.getInt(5));
            }
            rs.close();
            rs = null;
            pstmt.close();
            pstmt = null;

            // An unknown topic stops here, before the view count is touched.
            if (!exist) {
                throw new NoSuchTopicException();
            }

            //更新记录数查看数
            String sqlUpdate = "UPDATE tb_topic SET viewcount=viewcount+1 WHERE id=?";
            // Every request for an existing topic counts as a view, including requests for later
            // pages.
            pstmt = connection.prepareStatement(sqlUpdate);
            pstmt.setInt(1, topicId);
            pstmt.executeUpdate();
            pstmt.close();
            pstmt = null;

            //统计某个文章下的帖子数
            String sqlCount = new StringBuffer()
                .append("SELECT COUNT(*) ")
                .append(" FROM tb_message")
                .append(" WHERE topicid = ?")
                .toString();

            pstmt = connection.prepareStatement(sqlCount);
            pstmt.setInt(1, topicId);
            rs = pstmt.executeQuery();
            int recordCount = 0;
            // COUNT(*) returns one row, so recordCount stays 0 only when the topic has no
            // messages.
            while (rs.next()) {
                recordCount = rs.getInt(1);
            }
            rs.close();
            rs = null;
            pstmt.close();
            pstmt = null;

            //设置总的记录数
            topicBean.setRecordCount(recordCount);

            //根据每页的记录数，计算总的页数
            int pageCount = 1; //总页数
            // With 10 messages per page, 25 messages give ceil(2.5) = 3 pages, while 0 to 10
            // messages stay at a single page.
            if (recordCount > rangeMessage) {
                pageCount = (int) Math.ceil((double) recordCount / rangeMessage);
            }
            //设置总的页数
            topicBean.setPageCount(pageCount);

            //列出一页的帖子
            String sqlList = new StringBuffer()
                .append("SELECT m.id, m.posttime, m.content, m.posterid, u.name, u.email, u.location, u.signature, u.avatar, u.topiccount, u.messagecount, u.score, u.registertime, u.showemail ")
                .append("FROM  tb_user u,  tb_message m ").append("WHERE  u.id = m.posterid AND  m.topicid = ?")
                .append(" ORDER BY m.posttime LIMIT ?,?")
                .toString();

            pstmt = connection.prepareStatement(sqlList);
            pstmt.setInt(1, topicId);
            // The offset is (page - 1) times the page size, so page 3 at 10 per page skips 20
            // messages and returns at most 10; LIMIT offset,count is the MySQL form.
            pstmt.setInt(2, ((page - 1) * rangeMessage));
            pstmt.setInt(3, rangeMessage);
            rs = pstmt.executeQuery();

            List messages = new ArrayList();
            // Messages arrive oldest first by post time. A message whose poster has no tb_user row
            // is dropped by the join, so it is missing from the page even though the count above
            // includes it.
            while (rs.next()) {
                TopicItem m = new TopicItem();
                m.setId(rs.getInt(1));
                m.setPostTime(rs.getTimestamp(2));
                m.setContent(rs.getString(3));
                m.setPosterId(rs.getInt(4));
                m.setPoster(rs.getString(5));
                m.setEmail(rs.getString(6));
                m.setLocation(rs.getString(7));
                m.setSignature(rs.getString(8));
                m.setAvatar(rs.getInt(9));
                m.setTopicCount(rs.getInt(10));
                m.setMessageCount(rs.getInt(11));
                m.setScore(rs.getInt(12));
                m.setRegisterTime(rs.getTimestamp(13));
                m.setShowEmail(rs.getInt(14));
                messages.add(m);
            }

            //设置分页列表
            topicBean.setList(messages);

            rs.close();
            rs = null;
            pstmt.close();
            pstmt = null;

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

        return topicBean;
    }
}
