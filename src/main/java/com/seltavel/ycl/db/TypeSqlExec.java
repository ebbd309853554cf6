/*
 * Mirrors SqlExec's operations, but every call returns a caller-chosen result type T and declares
 * no checked SQLException.
 */
package com.seltavel.ycl.db;

import java.util.List;

public interface TypeSqlExec<T, P> {

	public T select(String sql, P bindParameters);

	public T select(String sql, P bindParameters, int startPosition, int maxCount);
	
	public T selectOne(String sql, P bindParameters);

	public T insert(String sql, P bindParameters);

	public T update(String sql, P bindParameters);

	public T delete(String sql, P bindParameters);
	
	public T multiSql(List<? extends SqlOption> sql);
}
