package com.seltavel.ycl.db;

import java.util.List;

/**
 * SQL文タイプ
 * SQL文の種類、SQL文、パラメータリストを保持します
 */
public class SqlOption {

	/**
	 * SQL文の種類
	 */
	public enum SqlType {
		SELECT, INSERT, UPDATE, DELETE
	}

	/** SQL文の種類 */
	private SqlType sqlType = null;

	/** SQL文 */
	private String sql = null;

	/** パラメータリスト */
	private List<?> sqlParams = null;

	/**
	 * コンストラクタ
	 * 
	 * @param sqlType SQL文の種類
	 * @param sql SQL文
	 * @param sqlParams パラメータリスト
	 */
	public SqlOption(SqlType sqlType, String sql, List<?> sqlParams) {
		this.sqlType = sqlType;
		this.sql = sql;
		this.sqlParams = sqlParams;
	}

	/**
	 * SQL文の種類を取得する
	 * @return SQL文の種類
	 */
	public SqlType getSqlType() {
		return sqlType;
	}

	/**
	 * SQL文を取得する
	 * @return SQL文
	 */
	public String getSql() {
		return sql;
	}

	/**
	 * パラメータリストを取得する
	 * @return パラメータリスト
	 */
	public List<?> getSqlParams() {
		return sqlParams;
	}
}
