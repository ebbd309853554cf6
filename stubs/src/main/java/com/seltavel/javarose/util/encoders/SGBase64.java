/*
 * Stand-in for the maker's javarose library (not served by any registry): only what ycl calls.
 * The encoding is handed on to the JDK's Base64.
 */
package com.seltavel.javarose.util.encoders;

import java.util.Base64;

/**
 * Base64 エンコードクラス
 */
public class SGBase64 {

	/**
	 * Base64 エンコードする
	 * @param data 入力データ
	 * @return エンコード結果
	 */
	public static byte[] encode(byte[] data) {
		return Base64.getEncoder().encode(data);
	}
}
