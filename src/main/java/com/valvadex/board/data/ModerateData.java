/*
 * Moderator actions on topics and replies: toggling a topic's lock, pin or digest flag, deleting a
 * whole topic, and deleting one reply. Each public method opens its own pooled connection. It
 * first calls checkRight, which finds the owning forum and confirms that the user is the admin or
 * one of that forum's moderators, and only then writes. The two delete paths turn auto-commit off
 * and rebuild the affected user, topic and forum counters from the rows that remain rather than
 * decrementing them, then commit once at the end. updateForum is that shared recount step for the
 * forum row. SQL failures in the work are rethrown wrapped in ApplicationException.
 */
package com.valvadex.board.data;

import com.valvadex.board.ConnectionManager;
import com.valvadex.board.Global;
import com.valvadex.board.bean.Moderators;
import com.valvadex.board.exception.ApplicationException;
import com.valvadex.board.exception.NoRightException;
import com.valvadex.board.exception.NoSuchTopicException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ModerateData {

	/**
	 * 检查权限。
	 * @param tid
	 * @param mid
	 * @param userId
	 * @param connection
	 * @return
	 * @throws NoRightException
	 * @throws SQLException
	 * @throws NoSuchTopicException
	 */
	private int checkRight(int tid, int mid, int userId, Connection connection)
		throws NoRightException, SQLException, NoSuchTopicException {

		// 版块管理员或管理员
		String sql = "";
		int id = 0;
		// A zero message id selects the topic lookup; any other value finds the forum through the
		// message's topic instead. The callers below pass either (topicId, 0) or (0, messageId).
		if (mid == 0) {
			sql = "SELECT tb_forum.id,tb_forum.moderatorids "
				+ " FROM tb_forum,tb_topic WHERE tb_forum.id=tb_topic.forumid AND tb_topic.id = ?";
			id = tid;
		}
		else {
			sql = "SELECT tb_forum.id,tb_forum.moderatorids "
				+ " FROM tb_forum,tb_topic,tb_message WHERE tb_forum.id=tb_topic.forumid AND tb_topic.id=tb_message.topicid AND tb_message.id = ?";
			id = mid;
		}
		PreparedStatement pstmt = connection.prepareStatement(sql);
		pstmt.setInt(1, id);
		ResultSet rs = pstmt.executeQuery();
		boolean exist = false;
		int forumId = 0;
		Moderators moderators = null;
		// Only the first row is read, and moderators stays null when nothing matched, so the
		// existence check must run before isModerator is reached.
		if (rs.next()) {
			exist = true;
			forumId =rs.getInt(1);
			moderators = new Moderators(rs.getString(2), rs.getString(2));
		}
		rs.close();
		rs = null;
		pstmt.close();
		pstmt = null;
		// A missing message also surfaces as NoSuchTopicException, since both lookups share this
		// flag.
		if (!exist) {
			throw new NoSuchTopicException();
		}
		// Global.ADMIN_ID skips the moderator list entirely; any other user must be a moderator of
		// the forum built from moderatorids.
		if (userId != Global.ADMIN_ID && !moderators.isModerator(userId)) {
			throw new NoRightException();
		}
		// The forum id is returned so callers can recount that forum and report where the change
		// happened.
		return forumId;
	}

	/**
 	* 更新论坛。
 	*
 	* @param forumId
 	* @throws SQLException
 	*/
	private void updateForum(int forumId, Connection connection)
		throws SQLException {

		// Counters are recomputed from tb_topic instead of adjusted, so the forum row stays
		// correct however many topics or replies a delete removed. When the forum has no topics,
		// SUM yields NULL, which getInt reads as 0.
		String sql = "SELECT COUNT(id), SUM(messagecount) FROM tb_topic WHERE forumid= ?";
		PreparedStatement pstmt = connection.prepareStatement(sql);

		pstmt.setInt(1, forumId);

		ResultSet rs = pstmt.executeQuery();

		int topicCount = 0;
		int messageCount = 0;
		if (rs.next()) {

			topicCount = rs.getInt(1);
			messageCount = rs.getInt(2);
		}
		rs.close();
		rs = null;
		pstmt.close();
		pstmt = null;

		// The topic with the newest lastposttime supplies the forum's last-post fields.
		sql = "SELECT lastposttime, lastposterid, lastposter"
			+ " FROM tb_topic WHERE forumid= ?"
			+ " ORDER BY lastposttime DESC LIMIT 1";
		pstmt = connection.prepareStatement(sql);

		pstmt.setInt(1, forumId);

		rs = pstmt.executeQuery();

		Timestamp lastPostTime = null;
		int lastPosterId = 0;
		String lastPoster = "";
		boolean exist = false;
		if (rs.next()) {

			exist = true;
			lastPostTime = rs.getTimestamp(1);
			lastPosterId = rs.getInt(2);
			lastPoster = rs.getString(3);
		}
		rs.close();
		rs = null;
		pstmt.close();
		pstmt = null;

		// No topic row means the forum is now empty, so the else branch zeroes the counts and
		// clears the last-post columns to NULL instead of keeping a stale poster.
		if (exist) {

			sql = "UPDATE tb_forum SET topiccount=?,messagecount=?,lastposttime=?,lastposterid=?,lastposter=?"
				+ " WHERE id=?";

			pstmt = connection.prepareStatement(sql);

			pstmt.setInt(1, topicCount);
			pstmt.setInt(2, messageCount);
			pstmt.setTimestamp(3, lastPostTime);
			pstmt.setInt(4, lastPosterId);
			pstmt.setString(5, lastPoster);
			pstmt.setInt(6, forumId);

			pstmt.executeUpdate();

			pstmt.close();
			pstmt = null;
		} else {

			sql = "UPDATE tb_forum SET topiccount=0,messagecount=0,lastposttime=NULL,lastposterid=NULL,lastposter=NULL"
				+ " WHERE id=?";

			pstmt = connection.prepareStatement(sql);

			pstmt.setInt(1, forumId);

			pstmt.executeUpdate();

			pstmt.close();
			pstmt = null;
		}
	}

	/**
	 * 改变状态。
	 *
	 * @param cmd
	 * @param topicId
	 * @param userId
	 * @return
	 * @throws ApplicationException
	 * @throws NoRightException
	 * @throws NoSuchTopicException
	 */
	public int changeStatus(String cmd, int topicId, int userId)
			throws ApplicationException, NoSuchTopicException, NoRightException {

		Connection connection = null;
		int forumId = 0;
		try {
			connection = ConnectionManager.getInstance().getDataSource().getConnection();

			// 检查权限
			forumId = checkRight(topicId, 0, userId, connection);

			String sql = "";
			// Each flag is flipped with abs(x-1): 0 becomes abs(-1)=1 and 1 becomes abs(0)=0, so
			// sending the same command twice restores the original state.
			if (cmd.equals("LOCK")) {

				sql = "UPDATE tb_topic SET locked=abs(locked-1) WHERE id=?";
			} else if (cmd.equals("PIN")) {

				sql = "UPDATE tb_topic SET pinned=abs(pinned-1) WHERE id=?";
			} else if (cmd.equals("DIGEST")){

				sql = "UPDATE tb_topic SET digest=abs(digest-1) WHERE id=?";
			}

			PreparedStatement pstmt = connection.prepareStatement(sql);

			pstmt.setInt(1, topicId);

			pstmt.executeUpdate();

			pstmt.close();
			pstmt = null;

		} catch (SQLException e) {

			// Rights and missing-topic exceptions pass through unchanged; only database errors are
			// wrapped.
			throw new ApplicationException(e);
		} finally {

			if (connection != null) {

				try {

					connection.close();

				} catch (SQLException e) {

				}
			}
		}

		// Returns the topic's forum id as found by checkRight.
		return forumId;
	}

	/**
	 * 删除主题。
	 *
	 * @param topicId
	 * @param userId
	 * @throws ApplicationException
	 * @throws NoRightException
	 * @throws NoSuchTopicException
	 */
	public int delete(int topicId, int userId)
		throws ApplicationException, NoSuchTopicException, NoRightException {
		
		Connection connection = null;
		int forumId = 0;
		try {

			connection = ConnectionManager.getInstance().getDataSource().getConnection();

			// Auto-commit is off so the topic delete, the reply delete and all counter rewrites
			// take effect together or not at all.
			connection.setAutoCommit(false);

			// 检查权限
			forumId = checkRight(topicId, 0, userId, connection);

			// 取得主题贴作者
			String sql = "SELECT DISTINCT(posterid) "
				+ " FROM tb_message WHERE topicid=?";

			PreparedStatement pstmt = connection.prepareStatement(sql);

			pstmt.setInt(1, topicId);

			ResultSet rs = pstmt.executeQuery();

			// Poster ids must be collected before the messages are deleted, because afterwards no
			// row links those users to this topic. DISTINCT keeps one entry per user even if they
			// replied many times.
			List posterIds = new ArrayList();
			while (rs.next()) {

				posterIds.add(new Integer(rs.getInt(1)));
			}
			rs.close();
			rs = null;
			pstmt.close();
			pstmt = null;

			// 删除主题
			sql = "DELETE FROM tb_topic WHERE id=?";

			pstmt = connection.prepareStatement(sql);

			pstmt.setInt(1, topicId);

			pstmt.executeUpdate();

			pstmt.close();
			pstmt = null;

			// 删除主题内回贴
			sql = "DELETE FROM tb_message WHERE topicid=?";

			pstmt = connection.prepareStatement(sql);

			pstmt.setInt(1, topicId);

			pstmt.executeUpdate();

			pstmt.close();
			pstmt = null;

			// 更新主题作者
			for (int i=0; i<posterIds.size(); i++) {

				int posterId = ((Integer)posterIds.get(i)).intValue();

				sql = "SELECT COUNT(*)"
					+ " FROM tb_topic WHERE posterid=?";

				pstmt = connection.prepareStatement(sql);

				pstmt.setInt(1, posterId);

				rs = pstmt.executeQuery();

				int topicCount = 0;
				while (rs.next()) {

					topicCount = rs.getInt(1);
				}
				rs.close();
				rs = null;
				pstmt.close();
				pstmt = null;

				sql = "SELECT COUNT(*)"
					+ " FROM tb_message WHERE posterid=?";

				pstmt = connection.prepareStatement(sql);

				pstmt.setInt(1, posterId);

				rs = pstmt.executeQuery();

				int messageCount = 0;
				while (rs.next()) {

					messageCount = rs.getInt(1);
				}
				rs.close();
				rs = null;
				pstmt.close();
				pstmt = null;

				sql = "UPDATE tb_user SET topiccount=?,messagecount=?"
					+ " WHERE id=?";

				pstmt = connection.prepareStatement(sql);
				pstmt.setInt(1, topicCount);
				pstmt.setInt(2, messageCount);
				pstmt.setInt(3, posterId);

				pstmt.executeUpdate();

				pstmt.close();
				pstmt = null;
			}

			// 更新论坛
			updateForum(forumId, connection);

			connection.commit();

		} catch (SQLException e) {

			throw new ApplicationException(e);
		} finally {

			if (connection != null) {

				// Rollback discards work left uncommitted when an exception skipped the commit;
				// after a successful commit nothing is pending. Errors from rollback or close are
				// ignored.
				try {
					connection.rollback();
					connection.close();
				} catch (SQLException e) {

				}
			}
		}

		return forumId;
	}

	/**
	 * 删除回贴。
	 *
	 * @param messageId
	 * @param userId
	 * @throws ApplicationException
	 * @throws NoRightException
	 * @throws NoSuchTopicException
	 */
	public int deleteMessage(int messageId, int userId)
		throws ApplicationException, NoSuchTopicException, NoRightException {

		Connection connection = null;
		int topicId = 0;
		try {
			connection = ConnectionManager.getInstance().getDataSource().getConnection();
			connection.setAutoCommit(false);

			// 检查权限
			int forumId = checkRight(0, messageId, userId, connection);

			// 获得回帖作者与回帖所属的主题的Id
			String sql = "SELECT posterid,topicid FROM tb_message WHERE id=?";

			PreparedStatement pstmt = connection.prepareStatement(sql);

			pstmt.setInt(1, messageId);

			ResultSet rs = pstmt.executeQuery();

			int posterIdMessage = 0;
			topicId=0;
			// A missing message has already made checkRight throw, so a row is expected here.
			while (rs.next()) {

				posterIdMessage = rs.getInt(1);
				topicId = rs.getInt(2);
			}
			rs.close();
			rs = null;
			pstmt.close();
			pstmt = null;

			// 删除回帖
			sql = "DELETE FROM tb_message WHERE id=?";

			pstmt = connection.prepareStatement(sql);

			pstmt.setInt(1, messageId);

			pstmt.executeUpdate();

			pstmt.close();
			pstmt = null;

			// 更新回贴作者信息
			sql = "SELECT COUNT(*)"
				+ " FROM tb_message WHERE posterid=?";

			pstmt = connection.prepareStatement(sql);

			pstmt.setInt(1, posterIdMessage);

			rs = pstmt.executeQuery();

			int messageCountPoster = 0;
			while (rs.next()) {

				messageCountPoster = rs.getInt(1);
			}
			rs.close();
			rs = null;
			pstmt.close();
			pstmt = null;

			sql = "UPDATE tb_user SET messagecount=?"
				+ " WHERE id=?";

			pstmt = connection.prepareStatement(sql);
			pstmt.setInt(1, messageCountPoster);
			pstmt.setInt(2, posterIdMessage);

			pstmt.executeUpdate();

			pstmt.close();
			pstmt = null;

			// 更新回帖所属主题信息

			sql = "SELECT COUNT(*)"
				+ " FROM tb_message WHERE topicid=?";

			pstmt = connection.prepareStatement(sql);

			pstmt.setInt(1, topicId);

			rs = pstmt.executeQuery();

			int messageCountTopic = 0;
			while (rs.next()) {

				messageCountTopic = rs.getInt(1);
			}
			rs.close();
			rs = null;
			pstmt.close();
			pstmt = null;

			sql = "SELECT posttime,posterid,poster"
				+ " FROM tb_message WHERE topicid=? ORDER BY posttime DESC LIMIT 1";

			pstmt = connection.prepareStatement(sql);

			pstmt.setInt(1, topicId);

			rs = pstmt.executeQuery();

			Timestamp lastPostTime = null;
			int lastPosterId = 0;
			String lastPoster = "";
			// If the topic has no messages left, lastposttime is written as NULL, lastposterid as
			// 0 and lastposter as an empty string.
			if (rs.next()) {

				lastPostTime = rs.getTimestamp(1);
				lastPosterId = rs.getInt(2);
				lastPoster = rs.getString(3);
			}
			rs.close();
			rs = null;
			pstmt.close();
			pstmt = null;

			sql = "UPDATE tb_topic SET messagecount=?,lastposttime=?,lastposterid=?,lastposter=?"
				+ " WHERE id=?";

			pstmt = connection.prepareStatement(sql);
			pstmt.setInt(1, messageCountTopic);
			pstmt.setTimestamp(2, lastPostTime);
			pstmt.setInt(3, lastPosterId);
			pstmt.setString(4, lastPoster);
			pstmt.setInt(5, topicId);

			pstmt.executeUpdate();

			pstmt.close();
			pstmt = null;

			// 更新论坛
			updateForum(forumId, connection);

			connection.commit();
		} catch (SQLException e) {

			throw new ApplicationException(e);
		} finally {

			if (connection != null) {

				try {
					connection.rollback();
					connection.close();
				} catch (SQLException e) {

				}
			}
		}

		// Returns the parent topic id, while delete returns the forum id.
		return topicId;
	}
}
