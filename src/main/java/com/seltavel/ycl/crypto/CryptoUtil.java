/*
 * Turns text into a javarose digest and Base64-encodes it; the operation mode is set on SGCrypto
 * before each digest is built, and a failure while building or hashing is logged through YclLog.
 */
package com.seltavel.ycl.crypto;

import com.seltavel.javarose.SGException;
import com.seltavel.javarose.crypto.SGCrypto;
import com.seltavel.javarose.crypto.digests.SGDigest;
import com.seltavel.javarose.util.encoders.SGBase64;
import com.seltavel.ycl.log.YclLog;

/**
 * 暗号化ユーティリティクラス
 * 
 *
 */
public class CryptoUtil {

	/**
	 * 文字列をハッシュ化し、Base64エンコードした結果を返す
	 * 失敗した場合は空文字を返す
	 */
	public static String toHashNBase64(String sourceText) {
		SGCrypto.setOperationMode(1120);
		
		SGDigest digest = null;
		try {
			digest = new SGDigest(2240);
		} 
		catch (SGException ex) {
			YclLog.error(ex);
			return "";
		}

		// The bytes come from the platform default charset.
		byte[] src = sourceText.getBytes();
		byte[] hashedBytes = null;
		
		try {
			hashedBytes = digest.hash(src);
		} 
		catch (SGException ex) {
			YclLog.error(ex);
			return "";
		}
		
		return new String(SGBase64.encode(hashedBytes));
	}

}
