package com.seltavel.ycl;

/**
 * アプリケーション共通エラー定義
 * 
 *
 */
public enum CommonError implements YclError {
	/** データソース未設定 (JDBC設定、JNDI名ともに未設定) */
	DATA_SOURCE_SETTING_ERROR(1001, "Data source is not set"),
	/** JNDI ルックアップ失敗 */
	JNDI_LOOKUP_ERROR(1002, "JNDI lookup failed"),
	/** JNDI名未設定 */
	JNDI_NAME_NULL(1003, "JNDI name is empty"),
	/** JDBC設定未設定 */
	JDBC_CONF_NULL(1004, "JDBC config is not set");

	/** エラーコード */
	private final int code;

	/** エラーメッセージ */
	private final String message;

	/**
	 * コンストラクタ
	 * 
	 * @param code エラーコード
	 * @param message エラーメッセージ
	 */
	private CommonError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public String getMessage() {
		return message;
	}
}
