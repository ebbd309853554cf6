/*
 * Stand-in for the maker's javarose library (not served by any registry): only what ycl calls.
 */
package com.seltavel.javarose;

/**
 * 暗号処理の例外クラス
 */
public class SGException extends Exception {

	private static final long serialVersionUID = 1L;

	public SGException(String message) {
		super(message);
	}

	public SGException(String message, Throwable cause) {
		super(message, cause);
	}
}
