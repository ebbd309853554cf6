/*
 * Drives a DAO's SQL helper against a named H2 in-memory database set through DataSourceManager.
 * All tests share one pool and one helper. createMembers rebuilds the same three rows before each
 * test, and disconnect closes the pool and clears the setting for the test classes that follow.
 */
package com.seltavel.ycl.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.seltavel.ycl.db.SqlOption.SqlType;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class BasicSqlExecTest {

	/**
	 * Needs no members: DataSourceManagerTest shows sqlExec is null when no data source is set, so
	 * connect builds this DAO only after setJdbcConfig.
	 */
	static class MemberDao extends BasicDao {
	}

	private static SqlExec<List<Object>> sqlExec;

	@BeforeClass
	public static void connect() {
		DataSourceManager.setJdbcConfig(DataSourceManagerTest.h2Config("sqlexec"));
		sqlExec = new MemberDao().sqlExec;
	}

	@AfterClass
	public static void disconnect() throws Exception {
		// The pool is closed before the setting is cleared, because closePool reaches the pool
		// through getDataSource, which fails once nothing is set.
		DataSourceManagerTest.closePool();
		DataSourceManager.setJdbcConfig(null);
	}

	@Before
	public void createMembers() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the database alive between tests, so the table is dropped and
		// recreated each time.
		sqlExec.update("DROP TABLE IF EXISTS member", null);
		sqlExec.update("CREATE TABLE member (id INT PRIMARY KEY, name VARCHAR(20), joined DATE, score INT)", null);
		String insert = "INSERT INTO member VALUES (?, ?, ?, ?)";
		sqlExec.insert(insert, params(1, "Kim", Date.valueOf("2026-01-02"), 10));
		sqlExec.insert(insert, params(2, null, null, 20));
		sqlExec.insert(insert, params(3, "Sato", Date.valueOf("2026-03-04"), 30));
	}

	private static List<Object> params(Object... values) {
		return Arrays.asList(values);
	}

	private static int count() throws SQLException {
		return sqlExec.select("SELECT id FROM member", null).size();
	}

	@Test
	public void writesReturnAffectedRows() throws Exception {
		// The insert adds id 4. Ids 2, 3 and 4 match id >= 2, so 3 rows update. Deleting ids 3 and
		// 4 leaves 2 rows.
		assertEquals(1, sqlExec.insert("INSERT INTO member (id, name) VALUES (?, ?)", params(4, "Lee")));
		assertEquals(3, sqlExec.update("UPDATE member SET score = 0 WHERE id >= ?", params(2)));
		assertEquals(2, sqlExec.delete("DELETE FROM member WHERE id > ?", params(2)));
		assertEquals(2, count());
	}

	@Test
	public void selectConvertsValuesAndPages() throws Exception {
		// Mixed-case labels come back as lower-case keys, integers as strings, the DATE as
		// java.sql.Date, and the null name of row 2 as the empty string.
		List<HashMap<String, Object>> rows = sqlExec.select("SELECT ID, Name, joined, score FROM member WHERE id <= ? ORDER BY id", params(2));
		assertEquals(2, rows.size());
		HashMap<String, Object> kim = rows.get(0);
		assertEquals("1", kim.get("id"));
		assertEquals("Kim", kim.get("name"));
		assertEquals(Date.valueOf("2026-01-02"), kim.get("joined"));
		assertEquals("10", kim.get("score"));
		assertEquals("", rows.get(1).get("name"));

		// Offset 1 with limit 1 skips the first of three rows and returns id 2. A limit of 5 still
		// yields only the 2 rows left.
		List<HashMap<String, Object>> page = sqlExec.select("SELECT id FROM member ORDER BY id", null, 1, 1);
		assertEquals(1, page.size());
		assertEquals("2", page.get(0).get("id"));
		assertEquals(2, sqlExec.select("SELECT id FROM member ORDER BY id", null, 1, 5).size());

		assertEquals("Sato", sqlExec.selectOne("SELECT name FROM member WHERE id = ?", params(3)).get("name"));
		Map<String, Object> none = sqlExec.selectOne("SELECT name FROM member WHERE id = ?", params(9));
		assertTrue(none.isEmpty());
	}

	@Test
	public void multiSqlCommitsAllOrNothing() throws Exception {
		// The middle entry is typed SELECT though its text deletes. The result 2 counts only the
		// insert and the update, and the count of 4 shows nothing was deleted, so the declared
		// type decides how each entry runs.
		List<SqlOption> sqls = Arrays.asList(
				new SqlOption(SqlType.INSERT, "INSERT INTO member (id, name) VALUES (?, ?)", params(4, "Lee")),
				new SqlOption(SqlType.SELECT, "DELETE FROM member", null),
				new SqlOption(SqlType.UPDATE, "UPDATE member SET score = ? WHERE id = ?", params(40, 4)));
		assertEquals(2, sqlExec.multiSql(sqls));
		assertEquals("40", sqlExec.selectOne("SELECT score FROM member WHERE id = ?", params(4)).get("score"));
		assertEquals(4, count());

		// The delete runs first, then the insert repeats primary key 1 and fails. The unchanged
		// count of 4 shows the delete was rolled back too.
		List<SqlOption> failing = Arrays.asList(
				new SqlOption(SqlType.DELETE, "DELETE FROM member WHERE id = ?", params(4)),
				new SqlOption(SqlType.INSERT, "INSERT INTO member (id) VALUES (?)", params(1)));
		try {
			sqlExec.multiSql(failing);
			fail("duplicate key accepted");
		}
		catch (SQLException expected) {
		}
		assertEquals(4, count());
	}
}
