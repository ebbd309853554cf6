/*
 * Stand-in for the maker's javarose library (not served by any registry): only what ycl calls.
 */
package com.seltavel.javarose.crypto;

/**
 * 暗号処理の共通設定クラス
 */
public class SGCrypto {

	/** 動作モード (このスタンドインでは保持するのみ) */
	private static volatile int operationMode = 0;

	/**
	 * 動作モードを設定する
	 * @param mode 動作モード
	 */
	public static void setOperationMode(int mode) {
		operationMode = mode;
	}
}
