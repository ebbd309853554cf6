package com.seltavel.ycl;

/**
 * 重要ログ抽出設定クラス
 * 
 *
 */
public class LogExt {
	/** 重要ログ抽出ID */
	private String logExtId = null;
	
	/** エラーログファイル接頭辞 */
	private String errorLogPrefix = null;
	
	/** 監査ログファイル接頭辞 */
	private String auditLogPrefix = null;

	/**
	 * コンストラクタ
	 * Setter メソッドによりパラメータを設定します
	 */
	public LogExt() {
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param logExtId 重要ログ抽出ID
	 * @param errorLogPrefix エラーログファイル接頭辞
	 * @param auditLogPrefix 監査ログファイル接頭辞
	 */
	public LogExt(String logExtId, String errorLogPrefix, String auditLogPrefix) {
		// Values are stored as given, with no check; any of them may be null.
		this.logExtId = logExtId;
		this.errorLogPrefix = errorLogPrefix;
		this.auditLogPrefix = auditLogPrefix;
	}

	/**
	 * 重要ログ抽出IDの Getterメソッド
	 * @return the logExtId
	 */
	public String getLogExtId() {
		return logExtId;
	}

	/**
	 * 重要ログ抽出IDの Setterメソッド
	 * @param logExtId 重要ログ抽出ID
	 */
	public void setLogExtId(String logExtId) {
		this.logExtId = logExtId;
	}

	/**
	 * エラーログファイル接頭辞の Getterメソッド
	 * @return the errorLogPrefix
	 */
	public String getErrorLogPrefix() {
		return errorLogPrefix;
	}

	/**
	 * エラーログファイル接頭辞の Setterメソッド
	 * @param errorLogPrefix エラーログファイル接頭辞
	 */
	public void setErrorLogPrefix(String errorLogPrefix) {
		this.errorLogPrefix = errorLogPrefix;
	}

	/**
	 * 監査ログファイル接頭辞の Getterメソッド
	 * @return the auditLogPrefix
	 */
	public String getAuditLogPrefix() {
		return auditLogPrefix;
	}

	/**
	 * 監査ログファイル接頭辞の Setterメソッド
	 * @param auditLogPrefix 監査ログファイル接頭辞
	 */
	public void setAuditLogPrefix(String auditLogPrefix) {
		this.auditLogPrefix = auditLogPrefix;
	}

    /**
     * 重要ログ抽出設定の String形式 を取得する
     * デバッグ等の場合に利用する
     */
    @Override
    public String toString() {
        // Unset fields print as "null", e.g. "logExtId:A errorLogPrefix:null auditLogPrefix:null".
        StringBuffer sb = new StringBuffer();

        // The labels and single-space separators form the whole output format, so anything parsing
        // debug output depends on them.
        sb.append("logExtId:").append(this.logExtId);
        sb.append(" errorLogPrefix:").append(this.errorLogPrefix);
        sb.append(" auditLogPrefix:").append(this.auditLogPrefix);
        
        return sb.toString();
    }
}
