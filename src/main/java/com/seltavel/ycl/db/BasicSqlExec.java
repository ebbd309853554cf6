/*
 * Runs SQL through JDBC on the data source given to setDataSource, which must be called before any
 * query or update. Selects open a connection, bind parameters by position, log the SQL with values
 * inlined, and copy each row into a map keyed by lower-case column name. Single updates run in
 * their own READ COMMITTED transaction, and multiSql runs a list of statements in one transaction,
 * rolling back and rethrowing on SQLException. Every method takes and closes its own connection.
 */
package com.seltavel.ycl.db;

import com.seltavel.ycl.db.SqlOption.SqlType;
import com.seltavel.ycl.log.YclLog;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

public class BasicSqlExec implements SqlExec<List<Object>> {

	private DataSource dataSource = null;
	
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	@Override
	public List<HashMap<String, Object>> select(String sql, List<Object> bindParameters) 
		throws SQLException {
		// A maxCount of -1 means no row limit, since makeRows only stops early when maxCount is
		// zero or more.
		return executeQuery(sql, bindParameters, 0, -1);
	}

	@Override
	public List<HashMap<String, Object>> select(String sql, List<Object> bindParameters, int startPosition, int maxCount) 
		throws SQLException {
		return executeQuery(sql, bindParameters, startPosition, maxCount);
	}
	
	@Override
	public Map<String, Object> selectOne(String sql, List<Object> bindParameters) 
		throws SQLException {
		// A limit of one makes makeRows stop after the first row; no rows gives an empty map, not
		// null.
		List<HashMap<String, Object>> rows = executeQuery(sql, bindParameters, 0, 1);
		if (rows.size() == 0) {
			return new HashMap<String, Object>();
		}
		return rows.get(0);
	}
	
	private List<HashMap<String, Object>> executeQuery(String sql, List<Object> bindParameters, int startPosition, int maxCount) 
			throws SQLException {
		Connection connect = null;
	    PreparedStatement ps = null;
	    ResultSet rs = null;
	    List<HashMap<String, Object>> hashRows = null;
		try {
			connect = dataSource.getConnection();
			ps = connect.prepareStatement(sql);
			setStatement(ps, bindParameters);
			YclLog.debug("ExecuteQuery SQL:", toSqlString(sql, bindParameters));
			rs = ps.executeQuery();
			hashRows = makeRows(rs, startPosition, maxCount);
		} 
		finally {
			// Closes run in reverse order of opening, each in its own try, so a failing close
			// neither hides the query's exception nor skips the remaining closes.
			if (rs != null) {
				try {
					rs.close();
				} 
				catch (Exception ignore) {
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} 
				catch (Exception ignore) {
				}
			}
			if (connect != null) {
				try {
					connect.close();
				} 
				catch (SQLException ignore) {
				}
			}
		}
		return hashRows;
	}

	/**
	 * Reads past rows before startPosition, then copies rows until maxCount are taken. Example:
	 * startPosition 2 and maxCount 3 on 10 rows return the 3rd to 5th rows, and the loop breaks on
	 * reading the 6th.
	 */
	private List<HashMap<String, Object>> makeRows(ResultSet rs, int startPosition, int maxCount)
			throws SQLException {
		List<HashMap<String, Object>> rowList = new ArrayList<HashMap<String, Object>>();

		ResultSetMetaData rsMetaData = rs.getMetaData();

		int columnCount = rsMetaData.getColumnCount();

		int recordIdx = 0, matchRecordIdx = 0;
		while (rs.next()) {
			if (recordIdx >= startPosition) {
				if (maxCount >= 0 && matchRecordIdx == maxCount) {
					break;
				}
				HashMap<String, Object> row = new HashMap<String, Object>();
				for (int columnIdx = 0; columnIdx < columnCount; columnIdx++) {
					Object value = null;
					int columnType = rsMetaData.getColumnType(columnIdx + 1);//columnIdxは0始まりだが、保持するものは1始まり
					// DATE columns keep their java.sql.Date value, with null left as null; every
					// other type, TIMESTAMP included, is read as a string, and SQL NULL becomes an
					// empty string.
					if (columnType == Types.DATE) {
						value = rs.getDate(columnIdx + 1);
					} 
					else {
						value = rs.getString(columnIdx + 1);
						if (value == null) {
							value = "";
						}
					}
					// Two columns with the same lower-cased name share one key, and the later
					// column's value is kept.
					row.put(rsMetaData.getColumnName(columnIdx + 1).toLowerCase(), value);//columnIdxは0始まりだが、保持するものは1始まり
				}
				rowList.add(row);
				matchRecordIdx++;
			}
			recordIdx++;
		}
		return rowList;
	}

	/**
	 * List index 0 binds to placeholder 1. Null is bound as Types.NULL; String, java.sql.Date and
	 * Timestamp use typed setters, and anything else, such as java.util.Date, goes through
	 * setObject. A null or empty list binds nothing.
	 */
	private void setStatement(PreparedStatement ps, List<Object> bindParameters)
			throws SQLException {
		if (bindParameters == null || bindParameters.size() <= 0)
			return;

		for (int idx = 0; idx < bindParameters.size(); idx++) {
			Object bindParameter = bindParameters.get(idx);
			if (bindParameter == null) {
				ps.setNull(idx + 1, Types.NULL);
			} 
			else if (bindParameter instanceof String) {
				ps.setString(idx + 1, (String) bindParameter);
			} 
			else if (bindParameter instanceof Date) {
				ps.setDate(idx + 1, (Date) bindParameter);
			} 
			else if (bindParameter instanceof Timestamp) {
				ps.setTimestamp(idx + 1, (Timestamp) bindParameter);
			} 
			else {
				ps.setObject(idx + 1, bindParameter);
			}
		}
	}

	private String toSqlString(String sql, List<Object> bindParameters) {
		if (bindParameters == null) {
			return sql;
		}
		StringBuffer sqlStr = new StringBuffer(sql);
		int index = sqlStr.indexOf("?");
		int rest = 0;
		// Each '?' is replaced in order by the value in braces, stopping when either placeholders
		// or values run out. For "a=? and b=?" with ["x", null], the result is "a={x} and
		// b={null}". The search goes on after the inserted value, so a '?' inside it is kept.
		// The result is only used for the debug log.
		for (int i = 0; index >= 0 && i < bindParameters.size(); index = sqlStr.indexOf("?", sqlStr.length() - rest), i++) {
			// rest counts the characters after the removed '?', so sqlStr.length() - rest is the
			// position just past the inserted value; for "a=? and b=?", rest is 8 and after
			// inserting "{x}" the next search starts at 13 - 8 = 5.
			rest = sqlStr.length() - index - 1;
			sqlStr = sqlStr.deleteCharAt(index);
			if (bindParameters.get(i) == null) {
				sqlStr = sqlStr.insert(index, "{null}");
			} 
			else {
				sqlStr = sqlStr.insert(index, "{" + bindParameters.get(i).toString() + "}");
			}
		}
		return sqlStr.toString();
	}

	@Override
	public int insert(String sql, List<Object> bindParameters) 
		throws SQLException {
		// Insert, update and delete differ only in the SqlType they pass; each commits its one
		// statement through executeUpdate.
		return executeUpdate(new SqlOption(SqlType.INSERT, sql, bindParameters));
	}

	@Override
	public int update(String sql, List<Object> bindParameters) 
		throws SQLException {
		return executeUpdate(new SqlOption(SqlType.UPDATE, sql, bindParameters));
	}

	@Override
	public int delete(String sql, List<Object> bindParameters) 
		throws SQLException {
		return executeUpdate(new SqlOption(SqlType.DELETE, sql, bindParameters));
	}

	/**
	 * Returns how many INSERT, UPDATE or DELETE statements ran, not the rows they changed; options
	 * of other types are skipped and not counted. With auto-commit off, all statements commit
	 * together at the end, or an SQLException rolls them all back and is rethrown.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public int multiSql(List<? extends SqlOption> sqlOptions) 
		throws SQLException {
		Connection connect = null;
		int rowCount = 0;

		try {
			connect = dataSource.getConnection();
			connect.setAutoCommit(false);
			connect.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);

			PreparedStatement ps = null;

			Iterator<? extends SqlOption> i = sqlOptions.iterator();
			while (i.hasNext()) {
				SqlOption sqlOpt = i.next();
				SqlType sqlType = sqlOpt.getSqlType();
				String sql = sqlOpt.getSql();
				List<Object> bindParameters = (List<Object>) sqlOpt.getSqlParams();

				if (sqlType == SqlType.INSERT || sqlType == SqlType.UPDATE || sqlType == SqlType.DELETE) {
					try {
						ps = connect.prepareStatement(sql);
						setStatement(ps, bindParameters);
						YclLog.debug("multiSql-ExecuteUpdate SQL:" + toSqlString(sql, bindParameters));
						ps.executeUpdate();
						rowCount++;
					} 
					finally {
						if (ps != null) {
							try {
								ps.close();
							} 
							catch (SQLException ignore) {
							}
						}
					}
				}
			}
			connect.commit();
		} 
		catch (SQLException e) {
			if (connect != null) {
				try {
					connect.rollback();
				} 
				catch (SQLException ignore) {
				}
			}
			throw e;
		} 
		finally {
			if (connect != null) {
				try {
					connect.close();
				} 
				catch (SQLException ignore) {
				}
			}
		}

		return rowCount;
	}

	/**
	 * Returns the driver's affected-row count, or -1 without touching the database when the type
	 * is not INSERT, UPDATE or DELETE. Auto-commit is off, so the statement is committed here or
	 * rolled back on SQLException before the rethrow.
	 */
	@SuppressWarnings("unchecked")
	private int executeUpdate(SqlOption sqlOpt) 
			throws SQLException {
		SqlType sqlType = sqlOpt.getSqlType();
		String sql = sqlOpt.getSql();
		List<Object> bindParameters = (List<Object>) sqlOpt.getSqlParams();
		int rowCount = 0;
		if (!(sqlType == SqlType.INSERT || sqlType == SqlType.UPDATE || sqlType == SqlType.DELETE)) {
			return -1;
		}

		Connection connect = null;
		PreparedStatement ps = null;
		try {
			connect = dataSource.getConnection();
			connect.setAutoCommit(false);
			connect.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
			ps = connect.prepareStatement(sql);
			setStatement(ps, bindParameters);
			YclLog.debug("ExecuteUpdate SQL:" + toSqlString(sql, bindParameters));
			rowCount = ps.executeUpdate();

			connect.commit();
		} 
		catch (SQLException e) {
			if (connect != null) {
				try {
					connect.rollback();
				} 
				catch (SQLException ignore) {
				}
			}
			throw e;
		} 
		finally {
			if (ps != null) {
				try {
					ps.close();
				} 
				catch (SQLException ignore) {
				}
			}
			if (connect != null) {
				try {
					connect.close();
				} 
				catch (SQLException ignore) {
				}
			}
		}

		return rowCount;
	}

}
