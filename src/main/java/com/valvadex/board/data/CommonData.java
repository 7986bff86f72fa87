/*
 * Shared data helpers that work on a connection the caller owns and never close it. getNextId
 * hands out table ids from tb_sequence, and getSetting loads the settings row.
 */
package com.valvadex.board.data;

import com.valvadex.board.bean.Setting;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CommonData {
	/**
	 * synchronized locks only this CommonData instance, so it serializes only those calls that
	 * share one object.
	 */
	public synchronized int getNextId(String tableName,Connection connection) throws SQLException {
		PreparedStatement pstmt=null;

		int nextId=0;

		// read the current sequence value of the table, then store it incremented by one
		pstmt=connection.prepareStatement("SELECT nextid FROM tb_sequence WHERE tablename=?");	
		pstmt.setString(1,tableName);
		ResultSet rs=pstmt.executeQuery();

		// If the table has no sequence row, nextId stays 0, so the method returns 1 and the UPDATE
		// matches no row.
		if (rs.next()){
			nextId=rs.getInt(1);
		}
		rs.close();
		rs=null;
		pstmt.close();
		pstmt=null;

		nextId++;

		pstmt=connection.prepareStatement("UPDATE tb_sequence SET nextid=? WHERE tablename=?");	 
		pstmt.setInt(1,nextId);
		pstmt.setString(2,tableName);
		pstmt.executeUpdate();
		pstmt.close();
		pstmt=null;	
		
		return nextId;	
	}	
	
	public Setting getSetting(Connection connection) throws SQLException {
		Setting setting=new Setting();

		PreparedStatement pstmt=null;
		
		pstmt=connection.prepareStatement("SELECT registerEnabled,rangeTopic,rangeMessage FROM tb_setting");		
		ResultSet rs=pstmt.executeQuery();
		// With no settings row, every field keeps its default of 0.
		if (rs.next()) {
			setting.setRegisterEnabled(rs.getInt(1));
			setting.setRangeTopic(rs.getInt(2));
			setting.setRangeMessage(rs.getInt(3));
		}
		rs.close();
		rs=null;
		pstmt.close();	
		pstmt=null;
		
		return setting;
	}
}
