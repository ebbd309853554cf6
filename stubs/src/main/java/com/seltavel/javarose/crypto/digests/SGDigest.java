/*
 * Stand-in for the maker's javarose library (not served by any registry): only what ycl calls.
 * The digest is handed on to the JDK's MessageDigest.
 */
package com.seltavel.javarose.crypto.digests;

import com.seltavel.javarose.SGException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * ハッシュ処理クラス
 */
public class SGDigest {

	/** SHA-256 のアルゴリズムID */
	private static final int SHA256 = 2240;

	/** ID 2240 に対応する JDK のアルゴリズム名 */
	private static final String ALGORITHM = "SHA-256";

	/**
	 * コンストラクタ
	 * @param algorithmId アルゴリズムID
	 * @throws SGException 未知のアルゴリズムIDの場合
	 */
	public SGDigest(int algorithmId) throws SGException {
		if (algorithmId != SHA256) {
			throw new SGException("Unknown digest algorithm id:" + algorithmId);
		}
	}

	/**
	 * ハッシュ値を計算する
	 * @param src 入力データ
	 * @return ハッシュ値
	 * @throws SGException ハッシュ処理に失敗した場合
	 */
	public byte[] hash(byte[] src) throws SGException {
		try {
			return MessageDigest.getInstance(ALGORITHM).digest(src);
		}
		catch (NoSuchAlgorithmException ex) {
			throw new SGException("Digest not available:" + ALGORITHM, ex);
		}
	}
}
