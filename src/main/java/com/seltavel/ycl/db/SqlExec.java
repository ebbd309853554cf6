package com.seltavel.ycl.db;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * SQL実行インターフェース
 * 日付型以外のカラムは文字列として格納されるため、変換する必要があります。
 * 日付型カラムはjava.sql.Date型で格納されます。
 * 
 * select,selectOne、store系のSQLを実行可能です
 */
public interface SqlExec<P> {

	/**
	 * SELECT文を実行します
	 * 
	 * @param sql	SQL文
	 * @param bindParameters パラメータリスト
	 * @return 取得行毎のカラム別データリスト
	 * @throws SQLException
	 */
	public List<HashMap<String, Object>> select(String sql, P bindParameters) 
			throws SQLException;
	
	/**
	 * SELECT文を実行します
	 * 
	 * @param query	SQL文
	 * @param bindParameters パラメータリスト
	 * @param startPosition 対象結果の開始位置
	 * @param maxCount 取得行数
	 * @return 取得行毎のカラム別データリスト
	 * @throws SQLException
	 */
	public List<HashMap<String, Object>> select(String query, P bindParameters, int startPosition, int maxCount) 
			throws SQLException;
	
	/**
	 * SELECT文を実行し、先頭一行のみ取得します
	 * 
	 * @param query	SQL文
	 * @param bindParameters パラメータリスト
	 * @return カラムデータリスト
	 * @throws SQLException
	 */
	public Map<String, Object> selectOne(String query, P bindParameters) 
			throws SQLException;
	
	/**
	 * INSERT文を実行します
	 * 
	 * @param query	SQL文
	 * @param bindParameters パラメータリスト
	 * @return 影響のあった行数
	 * @throws SQLException
	 */
	public int insert(String query, P bindParameters) 
			throws SQLException;
	
	/**
	 * UPDATE文を実行します
	 * 
	 * @param query	SQL文
	 * @param bindParameters パラメータリスト
	 * @return 影響のあった行数
	 * @throws SQLException
	 */
	public int update(String query, P bindParameters) 
			throws SQLException;
	
	/**
	 * DELETE文を実行します
	 * 
	 * @param query	SQL文
	 * @param bindParameters パラメータリスト
	 * @return 影響のあった行数
	 * @throws SQLException
	 */
	public int delete(String query, P bindParameters) 
			throws SQLException;
	
	
	/**
	 * INSERT/UPDATE/DELETE文を実行します
	 * 
	 * @param sql	SQL文とパラメータが格納されたタイプ(SQL文タイプ(SqlOption)の配列)
	 * @return 実行したSQL文の件数
	 * @throws SQLException
	 */
	public int multiSql(List<? extends SqlOption> sql) 
			throws SQLException;
}
