package com.seltavel.ycl.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CryptoUtilTest {

	@Test
	public void hashesToBase64() {
		// SHA-256 of "abc" (FIPS 180-2 test vector), Base64 encoded
		assertEquals("ungWv48Bz+pBQUDeXa4iI7ADYaOWF3qctBD/YfIAFa0=", CryptoUtil.toHashNBase64("abc"));
	}
}
