/*
 * Holds one process-wide DataSource, built lazily on first request from either a JdbcConfig, as a
 * DBCP BasicDataSource, or a JNDI name. setJdbcConfig or setJndiName has to be called before
 * getDataSource, and when both are set the JdbcConfig wins. Creation and return of the cached
 * source happen under one lock, so concurrent callers share one instance. Changing the settings
 * later has no effect until the cached source is null or a closed BasicDataSource.
 */
package com.seltavel.ycl.db;

import com.seltavel.ycl.CommonError;
import com.seltavel.ycl.YclException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;

public class DataSourceManager {
	private static JdbcConfig jdbcConfig = null;
	
	private static String jndiName = null;
	
	private static DataSource dataSource = null;
	
	/**
	 * ロック
	 */
	private static final Object lock = new Object();
	
	
	public static void setJdbcConfig(JdbcConfig jdbcConfig) {
		DataSourceManager.jdbcConfig = jdbcConfig;
	}
	
	public static void setJndiName(final String jndiName) {
		DataSourceManager.jndiName = jndiName;
	}
	
	public static DataSource getDataSource() 
			throws YclException {
		synchronized(lock) {
			// A source is built only when nothing is cached or the cached one is a BasicDataSource
			// that reports closed; any other source is reused as it is.
			if (dataSource == null || 
					(dataSource instanceof BasicDataSource && ((BasicDataSource)dataSource).isClosed())) {
				DataSource ds = null;
				if (jdbcConfig != null) {
					ds = makeDataSource();
				}
				else if (jndiName != null) {
					ds = lookupDataSource();
				}
				else {
					throw new YclException(CommonError.DATA_SOURCE_SETTING_ERROR);
				}
				dataSource = ds;
			}
			return dataSource;
		}
	}
	
	private static DataSource lookupDataSource() 
			throws YclException {
		DataSource ds = null;
		// An empty name is treated like null and raises JNDI_NAME_NULL; a lookup failure is
		// wrapped with the NamingException as its cause.
		if (jndiName != null && !jndiName.equals("")) {
			try {
				InitialContext context = new InitialContext();
				ds = (DataSource) context.lookup(jndiName);
			}
			catch(NamingException ex) {
				throw new YclException(CommonError.JNDI_LOOKUP_ERROR, ex);
			}
		} 
		else {
			throw new YclException(CommonError.JNDI_NAME_NULL);
		}
		return ds;
	}

	
	private static DataSource makeDataSource() 
			throws YclException {
		if (jdbcConfig == null) {
			throw new YclException(CommonError.JDBC_CONF_NULL);
		}
		BasicDataSource ds = new BasicDataSource();
        ds.setDriverClassName(jdbcConfig.getDriver());
        ds.setUrl(jdbcConfig.getUrl());
    	ds.setUsername(jdbcConfig.getUser());
        ds.setPassword(jdbcConfig.getPassword());
        
        // Each pool setting is copied only when it is zero or more, so a negative value leaves the
        // DBCP default in place.
        if (jdbcConfig.getInitialSize() >= 0) {
        	ds.setInitialSize(jdbcConfig.getInitialSize());
        	
        }
        if (jdbcConfig.getMaxActive() >= 0) {
        	ds.setMaxActive(jdbcConfig.getMaxActive());
        }
        if (jdbcConfig.getMaxIdle() >= 0) {
        	ds.setMaxIdle(jdbcConfig.getMaxIdle());
        }
        if (jdbcConfig.getMinIdle() >= 0) {
        	ds.setMinIdle(jdbcConfig.getMinIdle());
        }
        if (jdbcConfig.getMaxWait() >= 0) {
        	ds.setMaxWait(jdbcConfig.getMaxWait());
        }
        // A non-empty validation query also turns on testing connections when borrowed and while
        // idle.
        if (jdbcConfig.getValidationQuery() != null && !jdbcConfig.getValidationQuery().equals("")) {
        	ds.setValidationQuery(jdbcConfig.getValidationQuery());
        	ds.setTestWhileIdle(true);
        	ds.setTestOnBorrow(true);
        }
        if (jdbcConfig.getTimeBetweenEvictionRunsMillis() >= 0) {
        	ds.setTimeBetweenEvictionRunsMillis(jdbcConfig.getTimeBetweenEvictionRunsMillis());
        }
        if (jdbcConfig.getMinEvictableIdleTimeMillis() >= 0) {
        	ds.setMinEvictableIdleTimeMillis(jdbcConfig.getMinEvictableIdleTimeMillis());
        }
        
        return ds;
	}
}
