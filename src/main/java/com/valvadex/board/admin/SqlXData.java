/*
 * Executes one raw SQL string on a pooled connection and packs the outcome into a new SqlForm.
 * query turns a result set into a list of string arrays headed by the column names, and update
 * stores the affected-row count as the message. In both, an SQLException is caught and its message
 * stored instead, so a SQL error reaches the view inside the form rather than as a thrown
 * exception.
 */
package com.valvadex.board.admin;

import com.valvadex.board.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SqlXData {
	public SqlForm query(String sql) {
		Connection connection=null;

		SqlForm sqlForm=new SqlForm();
		sqlForm.setSql(sql);
		
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try {
			connection=ConnectionManager.getInstance().getDataSource().getConnection();

			// The text is prepared as it stands, with no parameters bound, so it must be a
			// complete statement.
			pstmt=connection.prepareStatement(sql);
			rs=pstmt.executeQuery();

			ResultSetMetaData rsmd=rs.getMetaData();			

			int columnCount=rsmd.getColumnCount();

			String[] header=new String[columnCount];
			
			for (int i=0;i<columnCount;i++) {
				// JDBC columns are 1-based while the array is 0-based, hence i+1.
				header[i]=rsmd.getColumnName(i+1);	
			}

			// first row holds the column names, following rows the data
			List data=new ArrayList();
			data.add(header);
			
			while (rs.next()) {
				String[] detail=new String[columnCount];
				for (int i=0;i<columnCount;i++) {
					// Every value is read with getString, so numbers and dates arrive as the
					// driver's text and SQL NULL arrives as null.
					detail[i]=rs.getString(i+1);	
				}
				data.add(detail);				
			}

			sqlForm.setList(data);

			// Closing and nulling here makes the finally block skip these. On an exception they
			// are still open and are closed there.
			rs.close();
			rs=null;
			pstmt.close();
			pstmt=null;
		}catch (SQLException e) {
			sqlForm.setMessage(e.getMessage());			
		}finally {
			if (rs!=null) {
				try {
					rs.close();
				}catch (SQLException e) {
				}
			}
			if (pstmt!=null) {
				try {
					pstmt.close();
				}catch (SQLException e) {
				}
			}
			if (connection!=null) {
				try {
					connection.close();
				}catch (SQLException e) {
				}
			}	
		}	
		
		return sqlForm;	
	}

	public SqlForm update(String sql) {
		Connection connection=null;

		SqlForm sqlForm=new SqlForm();
		sqlForm.setSql(sql);
		
		PreparedStatement pstmt=null;
		try {
			connection=ConnectionManager.getInstance().getDataSource().getConnection();


			pstmt=connection.prepareStatement(sql);
			int result=pstmt.executeUpdate();

			// The row count is stored as text; for example, an UPDATE that touches 3 rows yields
			// "3".
			sqlForm.setMessage(String.valueOf(result));
			
			pstmt.close();
			pstmt=null;
		}catch (SQLException e) {
			sqlForm.setMessage(e.getMessage());			
		}finally {
			if (pstmt!=null) {
				try {
					pstmt.close();
				}catch (SQLException e) {
				}
			}
			if (connection!=null) {
				try {
					connection.close();
				}catch (SQLException e) {
				}
			}	
		}	
		
		return sqlForm;	
	}
}
