/*
 * Base for DAOs: each instance wires a BasicSqlExec to the DataSourceManager data source; on
 * YclException the error is only logged and sqlExec stays null.
 */
package com.seltavel.ycl.db;

import com.seltavel.ycl.YclException;
import com.seltavel.ycl.log.YclLog;

import java.util.List;

public abstract class BasicDao {

	protected SqlExec<List<Object>> sqlExec = null;
	
	public BasicDao() {
		BasicSqlExec basicSqlExec = new BasicSqlExec();
		try {
			basicSqlExec.setDataSource(DataSourceManager.getDataSource());
			sqlExec = basicSqlExec;
		} 
		catch (YclException ex) {
			YclLog.error(ex);
		}
	}
}
