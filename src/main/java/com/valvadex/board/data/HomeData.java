/*
 * Assembles the board's home page: every forum joined with its category name, in category and
 * forum display order, plus board totals. Topic and message totals are summed from the per-forum
 * counters as the rows are read. The user count comes from a separate COUNT over tb_user. SQL
 * errors become ApplicationException, and the connection is closed afterwards.
 */
package com.valvadex.board.data;

import com.valvadex.board.ConnectionManager;
import com.valvadex.board.bean.HomeBean;
import com.valvadex.board.bean.HomeItem;
import com.valvadex.board.bean.Moderators;
import com.valvadex.board.exception.ApplicationException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeData {
	public HomeBean execute() throws ApplicationException {
		Connection connection=null;
		
		HomeBean homeBean=new HomeBean();
		// The time is stamped before any query runs, so it reflects when the page data was
		// requested.
		homeBean.setCurrentTime(new Date());

		try {
			connection=ConnectionManager.getInstance().getDataSource().getConnection();

			// The inner join drops forums whose categoryid matches no category, so such forums
			// appear neither in the list nor in the totals.
			String sqlList="SELECT tb_forum.id,tb_forum.categoryid,tb_forum.name,tb_forum.description,tb_forum.topiccount,tb_forum.messagecount,tb_forum.lastposttime,tb_forum.lastposterid,tb_forum.lastposter,tb_forum.moderatorids,tb_forum.moderators,tb_forum.locked,tb_category.name " +
			" FROM tb_category,tb_forum WHERE tb_category.id = tb_forum.categoryid ORDER BY tb_category.displayorder DESC,tb_category.id ASC,tb_forum.displayorder DESC,tb_forum.id ASC";

			PreparedStatement pstmt=connection.prepareStatement(sqlList);
			ResultSet rs=pstmt.executeQuery();

			List forums=new ArrayList();

			int topicCount=0;
			int messageCount=0;
			
			while (rs.next()) {
				HomeItem f=new HomeItem();
				f.setId(rs.getInt(1));
				f.setCategoryId(rs.getInt(2));
				f.setName(rs.getString(3));
				f.setDescription(rs.getString(4));
				f.setTopicCount(rs.getInt(5));
				f.setMessageCount(rs.getInt(6));
				f.setLastPostTime(rs.getTimestamp(7));
				f.setLastPosterId(rs.getInt(8));
				f.setLastPoster(rs.getString(9));
				f.setModerators(new Moderators(rs.getString(10),rs.getString(11)));
				f.setLocked(rs.getInt(12));
				f.setCategoryName(rs.getString(13));

				// Sums the stored counters rather than counting topics; for example, forums with
				// 10 and 5 topics give a total of 15.
				topicCount+=f.getTopicCount();
				messageCount+=f.getMessageCount();
				
				forums.add(f);
			}
			
			homeBean.setTopicCount(topicCount);
			homeBean.setMessageCount(messageCount);
			
			homeBean.setList(forums);
			
			rs.close();
			rs=null;
			pstmt.close();
			pstmt=null;
			
			String sqlCount="SELECT COUNT(*) " +
			" FROM tb_user";

			pstmt=connection.prepareStatement(sqlCount);
			rs=pstmt.executeQuery();

			// COUNT(*) returns a single row, so the user count is set exactly once.
			while (rs.next()) {				
				homeBean.setUserCount(rs.getInt(1));
			}
			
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
		
		return homeBean;
	}
}
