package com.seltavel.ycl.db;

/**
 * JDBC接続設定クラス
 * Setter メソッドによりパラメータを設定します
 * 数値の設定は -1 の場合、コネクションプールの既定値を使用します
 *
 */
public class JdbcConfig {
	/** JDBCドライバクラス名 */
	private String driver = null;
	
	/** 接続URL */
	private String url = null;
	
	/** 接続ユーザ */
	private String user = null;
	
	/** 接続パスワード */
	private String password = null;
	
	/** 初期接続数 */
	private int initialSize = -1;
	
	/** 最大接続数 */
	private int maxActive = -1;
	
	/** 最大アイドル接続数 */
	private int maxIdle = -1;
	
	/** 最小アイドル接続数 */
	private int minIdle = -1;
	
	/** 最大待ち時間(ミリ秒) */
	private long maxWait = -1;
	
	/** 接続検証SQL */
	private String validationQuery = null;
	
	/** アイドル接続チェック間隔(ミリ秒) */
	private long timeBetweenEvictionRunsMillis = -1;
	
	/** アイドル接続の最小保持時間(ミリ秒) */
	private long minEvictableIdleTimeMillis = -1;

	/**
	 * JDBCドライバクラス名の Getterメソッド
	 * @return the driver
	 */
	public String getDriver() {
		return driver;
	}

	/**
	 * JDBCドライバクラス名の Setterメソッド
	 * @param driver JDBCドライバクラス名
	 */
	public void setDriver(String driver) {
		this.driver = driver;
	}

	/**
	 * 接続URLの Getterメソッド
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 接続URLの Setterメソッド
	 * @param url 接続URL
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 接続ユーザの Getterメソッド
	 * @return the user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * 接続ユーザの Setterメソッド
	 * @param user 接続ユーザ
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * 接続パスワードの Getterメソッド
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * 接続パスワードの Setterメソッド
	 * @param password 接続パスワード
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 初期接続数の Getterメソッド
	 * @return the initialSize
	 */
	public int getInitialSize() {
		return initialSize;
	}

	/**
	 * 初期接続数の Setterメソッド
	 * @param initialSize 初期接続数
	 */
	public void setInitialSize(int initialSize) {
		this.initialSize = initialSize;
	}

	/**
	 * 最大接続数の Getterメソッド
	 * @return the maxActive
	 */
	public int getMaxActive() {
		return maxActive;
	}

	/**
	 * 最大接続数の Setterメソッド
	 * @param maxActive 最大接続数
	 */
	public void setMaxActive(int maxActive) {
		this.maxActive = maxActive;
	}

	/**
	 * 最大アイドル接続数の Getterメソッド
	 * @return the maxIdle
	 */
	public int getMaxIdle() {
		return maxIdle;
	}

	/**
	 * 最大アイドル接続数の Setterメソッド
	 * @param maxIdle 最大アイドル接続数
	 */
	public void setMaxIdle(int maxIdle) {
		this.maxIdle = maxIdle;
	}

	/**
	 * 最小アイドル接続数の Getterメソッド
	 * @return the minIdle
	 */
	public int getMinIdle() {
		return minIdle;
	}

	/**
	 * 最小アイドル接続数の Setterメソッド
	 * @param minIdle 最小アイドル接続数
	 */
	public void setMinIdle(int minIdle) {
		this.minIdle = minIdle;
	}

	/**
	 * 最大待ち時間(ミリ秒)の Getterメソッド
	 * @return the maxWait
	 */
	public long getMaxWait() {
		return maxWait;
	}

	/**
	 * 最大待ち時間(ミリ秒)の Setterメソッド
	 * @param maxWait 最大待ち時間(ミリ秒)
	 */
	public void setMaxWait(long maxWait) {
		this.maxWait = maxWait;
	}

	/**
	 * 接続検証SQLの Getterメソッド
	 * @return the validationQuery
	 */
	public String getValidationQuery() {
		return validationQuery;
	}

	/**
	 * 接続検証SQLの Setterメソッド
	 * @param validationQuery 接続検証SQL
	 */
	public void setValidationQuery(String validationQuery) {
		this.validationQuery = validationQuery;
	}

	/**
	 * アイドル接続チェック間隔(ミリ秒)の Getterメソッド
	 * @return the timeBetweenEvictionRunsMillis
	 */
	public long getTimeBetweenEvictionRunsMillis() {
		return timeBetweenEvictionRunsMillis;
	}

	/**
	 * アイドル接続チェック間隔(ミリ秒)の Setterメソッド
	 * @param timeBetweenEvictionRunsMillis アイドル接続チェック間隔(ミリ秒)
	 */
	public void setTimeBetweenEvictionRunsMillis(long timeBetweenEvictionRunsMillis) {
		this.timeBetweenEvictionRunsMillis = timeBetweenEvictionRunsMillis;
	}

	/**
	 * アイドル接続の最小保持時間(ミリ秒)の Getterメソッド
	 * @return the minEvictableIdleTimeMillis
	 */
	public long getMinEvictableIdleTimeMillis() {
		return minEvictableIdleTimeMillis;
	}

	/**
	 * アイドル接続の最小保持時間(ミリ秒)の Setterメソッド
	 * @param minEvictableIdleTimeMillis アイドル接続の最小保持時間(ミリ秒)
	 */
	public void setMinEvictableIdleTimeMillis(long minEvictableIdleTimeMillis) {
		this.minEvictableIdleTimeMillis = minEvictableIdleTimeMillis;
	}
}
