/*
 * Checks YclUtil's date, string, number and file helpers against fixed inputs and expected
 * outputs.
 */
package com.seltavel.ycl.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;

public class YclUtilTest {

	private static final String DAY = "yyyy-MM-dd";
	private static final String TIME = "yyyy-MM-dd HH:mm:ss";

	@Test
	public void dates() throws Exception {
		// Both ends are included, even across a leap day. A start after the end yields just the
		// start.
		assertEquals(Arrays.asList("2024-02-28", "2024-02-29", "2024-03-01"), YclUtil.getDateList("2024-02-28", "2024-03-01"));
		assertEquals(Arrays.asList("2024-03-02"), YclUtil.getDateList("2024-03-02", "2024-03-01"));

		// Each add rolls over month and year boundaries in either direction.
		assertEquals("2027-01-01", YclUtil.addDate("2026-12-31", DAY, 1));
		assertEquals("2026-12-31", YclUtil.addDate("2027-01-01", DAY, -1));
		assertEquals("2027-01-01 00:30:00", YclUtil.addHour("2026-12-31 23:30:00", TIME, 1));
		assertEquals("2025-12-31 23:59:30", YclUtil.addMinute("2026-01-01 00:00:30", TIME, -1));
		assertEquals("2026-01-02 00:00:00", YclUtil.addSecond("2026-01-01 23:59:59", TIME, 1));
		assertEquals("2027-01-15", YclUtil.addMonth("2026-11-15", DAY, 2));
		// One month back from the 31st lands on the 31st of the previous month.
		assertEquals("2025-12-31", YclUtil.addMonth("2026-01-31", DAY, -1));

		assertNull(YclUtil.toDate(" ", DAY));
		assertNull(YclUtil.formatDate(null, DAY));
		assertEquals("2026/05/06", YclUtil.formatDate(YclUtil.toDate("2026-05-06", DAY), "yyyy/MM/dd"));
		assertTrue(YclUtil.isDate("2026-05-06", DAY));
		assertFalse(YclUtil.isDate("May 6", DAY));
	}

	@Test
	public void stringsAndNumbers() {
		// Each byte gives two lower-case hex digits, and the byte -1 gives ff.
		assertEquals("000f10ff", YclUtil.toHexString(new byte[] { 0, 15, 16, -1 }));

		assertEquals(7, YclUtil.parseInt(null, 7));
		assertEquals(7, YclUtil.parseInt("", 7));
		assertEquals(7, YclUtil.parseInt("4x", 7));
		assertEquals(42, YclUtil.parseInt("42", 7));

		// Only the digits are kept.
		assertEquals("12345678", YclUtil.maskFormat("1,234.5/6-7:8"));

		assertTrue(YclUtil.makeRandomUri(32).matches("[A-Za-z0-9]{32}"));
		// A length of 0 gives null.
		assertNull(YclUtil.makeRandomUri(0));

		assertEquals("123-4567", YclUtil.strFormat("1234567", "###-####"));
		assertEquals("-12,345", YclUtil.strFormat("-12345", "###,###"));
		// Digits fill the # marks from the right, and extra digits go in front. For 1234567, 567
		// fills the last group, 234 the first, and the leftover 1 is prefixed. A leading minus is
		// kept.
		assertEquals("1234,567", YclUtil.strFormat("1234567", "###,###"));

		// Whitespace-only text counts as empty, but the Integer 0 does not.
		assertTrue(YclUtil.isNvl(" \t"));
		assertFalse(YclUtil.isNvl(0));
		assertTrue(YclUtil.isNumber("-1.5e3"));
		assertFalse(YclUtil.isNumber("12a"));
		assertTrue(YclUtil.isInt("-12"));
		assertFalse(YclUtil.isInt("1.5"));
	}

	@Test
	public void writeThenReadFile() throws Exception {
		String file = new File(Files.createTempDirectory(Paths.get("target"), "ycl-file").toFile(), "data.bin").getPath();
		YclUtil.writeFile(file, new byte[] { 1, 2, 3, -4 });
		assertArrayEquals(new byte[] { 1, 2, 3, -4 }, YclUtil.readFile(file));
		// A second write replaces the file rather than appending.
		YclUtil.writeFile(file, new byte[] { 9 });
		assertArrayEquals(new byte[] { 9 }, YclUtil.readFile(file));
	}
}
