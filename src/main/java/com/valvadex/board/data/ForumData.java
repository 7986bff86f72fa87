/*
 * Builds one page of a forum's topic listing. execute loads the page sizes from the settings row,
 * reads the forum's name, moderators and lock state, and counts its topics to derive the page
 * count. It then fetches the requested page, with pinned topics first and then by latest post.
 * Passing showDigest 1 narrows both the count and the list to digest topics, which keeps the two
 * consistent. SQL errors are wrapped in ApplicationException, and the connection is closed in the
 * finally block.
 */
package com.valvadex.board.data;

import com.valvadex.board.ConnectionManager;
import com.valvadex.board.bean.ForumBean;
import com.valvadex.board.bean.ForumItem;
import com.valvadex.board.bean.Moderators;
import com.valvadex.board.bean.Setting;
import com.valvadex.board.exception.ApplicationException;
import com.valvadex.board.exception.NoSuchForumException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ForumData {
	public ForumBean execute(int forumId,int page,int showDigest) throws ApplicationException,NoSuchForumException {
		Connection connection=null;
		
		ForumBean forumBean=new ForumBean();
		forumBean.setId(forumId);
		forumBean.setPage(page);
		forumBean.setShowDigest(showDigest);
		
		try {
			connection=ConnectionManager.getInstance().getDataSource().getConnection();

			CommonData commonData=new CommonData();			
			Setting setting=commonData.getSetting(connection);
			int rangeTopic=setting.getRangeTopic();
			int rangeMessage=setting.getRangeMessage();

			String sqlSelect="SELECT name,moderatorids,moderators,locked "
			+" FROM tb_forum WHERE id = ?";
		
			PreparedStatement pstmt=connection.prepareStatement(sqlSelect);
			pstmt.setInt(1,forumId);
			ResultSet rs=pstmt.executeQuery();

			boolean exist=false;

			// A while loop is used, so if several rows come back, the last one's values win; exist
			// only records that at least one was found.
			while (rs.next()) {
				exist=true;
				forumBean.setName(rs.getString(1));
				forumBean.setModerators(new Moderators(rs.getString(2),rs.getString(3)));
				forumBean.setLocked(rs.getInt(4));
			}

			rs.close();
			rs=null;
			pstmt.close();
			pstmt=null;

			// This is checked after the result set and statement are closed, so the missing-forum
			// exception leaves only the connection for the finally block.
			if (!exist) {
				throw new NoSuchForumException();
			}
			
			String sqlCount="SELECT COUNT(*) " +
			" FROM tb_topic WHERE forumid = ?";	
			
			if (showDigest==1) {
				sqlCount+=" AND digest=1";
			}	
			
			pstmt=connection.prepareStatement(sqlCount);
			pstmt.setInt(1,forumId);
			rs=pstmt.executeQuery();
			
			int recordCount=0;

			while (rs.next()) {				
				recordCount=rs.getInt(1);
			}
			
			rs.close();
			rs=null;
			pstmt.close();
			pstmt=null;

			// The page count is never below 1, so an empty forum still shows one page. For
			// example, 45 topics with rangeTopic 20 gives ceil(2.25) = 3 pages.
			int pageCount=1;

			if (recordCount>rangeTopic) {
				pageCount=(int)Math.ceil((double)recordCount/rangeTopic);
			}	
			forumBean.setPageCount(pageCount);																		

			String sqlList="SELECT id,name,posttime,posterid,poster,lastposttime,lastposterid,lastposter,viewcount,messagecount,pinned,locked,digest " +
			" FROM tb_topic WHERE forumid = ?";

			if (showDigest==1) {
				sqlList+=" AND digest=1";
			}			
			
			// LIMIT takes an offset and a count; page 3 with rangeTopic 20 skips 40 rows and
			// returns up to 20.
			sqlList+=" ORDER BY pinned DESC ,lastposttime DESC LIMIT ?,?";
									
			pstmt=connection.prepareStatement(sqlList);
			pstmt.setInt(1,forumId);
			pstmt.setInt(2,(page-1)*rangeTopic);
			pstmt.setInt(3,rangeTopic);
			rs=pstmt.executeQuery();
				
			List topics=new ArrayList();

			while (rs.next()) {
				ForumItem t=new ForumItem();			
				t.setId(rs.getInt(1));
				t.setName(rs.getString(2));
				t.setPostTime(rs.getDate(3));
				t.setPosterId(rs.getInt(4));
				t.setPoster(rs.getString(5));
				t.setLastPostTime(rs.getTimestamp(6));
				t.setLastPosterId(rs.getInt(7));
				t.setLastPoster(rs.getString(8));
				t.setViewCount(rs.getInt(9));
				t.setMessageCount(rs.getInt(10));
				t.setPinned(rs.getInt(11));
				t.setLocked(rs.getInt(12));
				t.setDigest(rs.getInt(13));
				// Pages inside the topic come from its message count: 45 messages at rangeMessage
				// 20 gives 3 pages, and a topic with 0 messages gives 0.
				t.setPageCount((int)Math.ceil((double)rs.getInt(10)/rangeMessage));
				topics.add(t);
			}
			
			forumBean.setList(topics);

			rs.close();
			rs=null;
			pstmt.close();
			pstmt=null;

		}catch (SQLException e) {
			throw new ApplicationException(e);			
		}finally {
			if (connection!=null) {
				try {
					connection.close();
				}catch (SQLException e) {
				}
			}	
		}	
		
		return forumBean;
	}
}
