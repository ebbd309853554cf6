/*
 * Checks how DataSourceManager picks and caches a data source: a pool built from JdbcConfig, an
 * object bound in an in-memory JNDI tree, or a coded YclException when neither works. The manager
 * is static, so reset closes any cached pool and clears both settings after each test.
 * BasicSqlExecTest reuses h2Config and closePool.
 */
package com.seltavel.ycl.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.seltavel.ycl.CommonError;
import com.seltavel.ycl.YclException;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class DataSourceManagerTest {

	static class EmptyDao extends BasicDao {
	}

	/**
	 * Points InitialContext at an in-memory JNDI implementation. The shared flag lets separately
	 * created contexts see the same bindings, so the test's rebind is visible to the manager.
	 */
	@BeforeClass
	public static void useMemoryJndi() {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
		System.setProperty("org.osjava.sj.jndi.shared", "true");
	}

	/** The manager is static: close the cached pool, then clear both settings. */
	@After
	public void reset() throws Exception {
		closePool();
		DataSourceManager.setJdbcConfig(null);
		DataSourceManager.setJndiName(null);
	}

	/**
	 * getDataSource throws YclException when nothing is set or the lookup fails. That case is
	 * ignored, since there is then no pool to close.
	 */
	static void closePool() throws Exception {
		try {
			((BasicDataSource) DataSourceManager.getDataSource()).close();
		}
		catch (YclException nothingSet) {
		}
	}

	/**
	 * Numeric settings stay -1, so the pool keeps its defaults. DB_CLOSE_DELAY=-1 keeps the named
	 * in-memory database alive while no connection is open.
	 */
	static JdbcConfig h2Config(String name) {
		JdbcConfig config = new JdbcConfig();
		config.setDriver("org.h2.Driver");
		config.setUrl("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
		config.setUser("sa");
		config.setPassword("");
		return config;
	}

	private static void assertAnswers(DataSource ds) throws Exception {
		Connection connect = ds.getConnection();
		try {
			ResultSet rs = connect.createStatement().executeQuery("SELECT 1");
			rs.next();
			assertEquals(1, rs.getInt(1));
		}
		finally {
			connect.close();
		}
	}

	@Test
	public void jdbcConfigGivesPoolRebuiltOnceClosed() throws Exception {
		DataSourceManager.setJdbcConfig(h2Config("dsm"));
		BasicDataSource first = (BasicDataSource) DataSourceManager.getDataSource();
		assertAnswers(first);
		// The unset maxActive of -1 leaves the pool's own default in place.
		assertEquals(new BasicDataSource().getMaxActive(), first.getMaxActive());
		assertSame(first, DataSourceManager.getDataSource());

		JdbcConfig changed = h2Config("dsm");
		changed.setMaxActive(3);
		// A new setting alone does not replace the cached pool. Only after the first pool is
		// closed does getDataSource build a second one with maxActive 3.
		DataSourceManager.setJdbcConfig(changed);
		assertSame(first, DataSourceManager.getDataSource());
		first.close();
		BasicDataSource second = (BasicDataSource) DataSourceManager.getDataSource();
		assertNotSame(first, second);
		assertEquals(3, second.getMaxActive());
		assertAnswers(second);
	}

	@Test
	public void nothingSetGivesSettingErrorAndDaoWithoutSqlExec() throws Exception {
		assertError(CommonError.DATA_SOURCE_SETTING_ERROR);
		assertNull(new EmptyDao().sqlExec);
	}

	@Test
	public void jndiNameGivesBoundDataSource() throws Exception {
		BasicDataSource bound = new BasicDataSource();
		bound.setDriverClassName("org.h2.Driver");
		bound.setUrl("jdbc:h2:mem:jndi");
		InitialContext context = new InitialContext();
		context.rebind("ycl_ds", bound);
		DataSourceManager.setJndiName("ycl_ds");
		// The bound object itself is returned.
		assertSame(bound, DataSourceManager.getDataSource());
		bound.close();

		// An empty name and a name with nothing bound give distinct error codes.
		DataSourceManager.setJndiName("");
		assertError(CommonError.JNDI_NAME_NULL);
		DataSourceManager.setJndiName("unbound_ds");
		assertError(CommonError.JNDI_LOOKUP_ERROR);
	}

	private static void assertError(CommonError error) {
		try {
			DataSourceManager.getDataSource();
			fail("no YclException");
		}
		catch (YclException ex) {
			assertEquals(error.getCode(), ex.getErrorCode());
			assertEquals(error.getMessage(), ex.getMessage());
		}
	}
}
