package com.seltavel.ycl;

/**
 * アプリケーション共通例外クラス
 * 
 *
 */
public class YclException extends Exception {

	private static final long serialVersionUID = -3278475228540715588L;

	private int errorCode = 0;
	
	/**
	 * コンストラクタ
	 * 
	 */
	public YclException() {
		super();
	}

	/**
	 * コンストラクタ
	 * 
	 * @param error エラー
	 * @param e オリジナル例外
	 */
	public YclException(YclError error, Throwable e) {
		// Delegates with an empty suffix, so the message is exactly the error's own message.
		this(error, e, "");
	}

	/**
	 * コンストラクタ
	 * 
	 * @param error エラー
	 * @param e オリジナル例外	
	 * @param message エラーメッセージ
	 */
	public YclException(YclError error, Throwable e, String message) {
		// The suffix is appended with no separator, e.g. "Lookup failed" + ":jdbc/x" gives "Lookup
		// failed:jdbc/x".
		super(error.getMessage() + message, e);
		this.errorCode = error.getCode();
	}

	/**
	 * コンストラクタ
	 * 
	 * @param message エラーメッセージ
	 */
	public YclException(String message) {
		super(message);
		// Exceptions built from a plain message, or with no arguments, carry code 0.
		this.errorCode = 0;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param error エラー
	 */
	public YclException(YclError error) {
		this(error, "");
	}

	/**
	 * コンストラクタ
	 * 
	 * @param error エラー
	 * @param message エラーメッセージ
	 */
	public YclException(YclError error, String message) {
		super(error.getMessage() + message);
		this.errorCode = error.getCode();
	}

	public int getErrorCode() {
		return this.errorCode;
	}
}
