package com.seltavel.ycl;

/**
 * アプリケーション共通エラーインターフェース
 * 
 *
 */
public interface YclError {

	/**
	 * エラーコードを取得する
	 * @return エラーコード
	 */
	public int getCode();

	/**
	 * エラーメッセージを取得する
	 * @return エラーメッセージ
	 */
	public String getMessage();

}
