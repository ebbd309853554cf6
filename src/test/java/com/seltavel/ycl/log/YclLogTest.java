/*
 * Checks which file YclLog writes each kind of entry to, and how each line is shaped. Every test
 * logs into a fresh directory with info as the lowest level and one extra id. Lines may reach the
 * file after the call returns, so awaitLines polls the dated file until its last line carries the
 * expected message.
 */
package com.seltavel.ycl.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seltavel.ycl.CommonError;
import com.seltavel.ycl.LogExt;
import com.seltavel.ycl.YclConfig;
import com.seltavel.ycl.YclException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class YclLogTest {

	private File dir;

	@Before
	public void initLogConf() throws Exception {
		// A new directory per test keeps files from earlier tests out of the comparison.
		dir = Files.createTempDirectory(Paths.get("target"), "ycl-log").toFile();
		// Declared final so the anonymous YclConfig below can capture it.
		final String logDir = dir.getPath();
		YclLog.initLogConf(new YclConfig() {
			public String getModuleName() { return "test"; }
			public String getModuleVersion() { return "1"; }
			public String getLogDir() { return logDir; }
			public String getErrorLogPrefix() { return "Err_"; }
			public String getAuditLogPrefix() { return "Audit_"; }
			public String getLogSuffix() { return ".log"; }
			public int getLogLevel() { return YclLog.LOG_INFO; }
			public ArrayList<LogExt> getLogExts() {
				return new ArrayList<LogExt>(Arrays.asList(new LogExt("pay", "Pay_", "Pay_audit_")));
			}
		});
	}

	/** Waits until the file of the prefix ends with the given message; returns the whole lines. */
	private List<String> awaitLines(String prefix, String lastMessage) throws Exception {
		// The expected file name is the prefix, then today's date as yyyyMMdd, then .log.
		File file = new File(dir, prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log");
		// Polls every 20 ms and gives up after 5 seconds. It returns whatever was read, so a
		// failed assertion shows the actual content.
		long end = System.currentTimeMillis() + 5000;
		List<String> lines = new ArrayList<String>();
		while (System.currentTimeMillis() < end) {
			if (file.exists()) {
				lines = Files.readAllLines(file.toPath());
				if (!lines.isEmpty() && lines.get(lines.size() - 1).endsWith("|" + lastMessage)) {
					break;
				}
			}
			Thread.sleep(20);
		}
		return lines;
	}

	/** The message part of each line, after the thread id. */
	private static List<String> messages(List<String> lines) {
		List<String> messages = new ArrayList<String>();
		for (String line : lines) {
			// Skips the header up to the )| that closes the thread id, so a line ending
			// |TID(1234)|warn yields warn.
			messages.add(line.substring(line.indexOf(")|", line.indexOf("|TID(")) + 2));
		}
		return messages;
	}

	@Test
	public void levelsGoToDatedFiles() throws Exception {
		YclLog.info("info", "joined");
		// Below the info level, so it never appears.
		YclLog.debug("hidden");
		YclLog.warning("warn");
		// CR LF splits one call into two lines, each with its own header.
		YclLog.error("first\r\nsecond");
		YclLog.fatal("fatal");
		YclLog.audit("audit");

		List<String> lines = awaitLines("Err_", "fatal");
		// The header holds date and time, a fixed zone label, a one-letter level, then a thread id
		// of at least four digits.
		assertTrue(lines.get(0), lines.get(0).matches(
				"\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d KST\\|I\\|TID\\(\\d{4,}\\)\\|info joined"));
		assertEquals(Arrays.asList("info joined", "warn", "first", "second", "fatal"), messages(lines));
		assertEquals(Arrays.asList("audit"), messages(awaitLines("Audit_", "audit")));
	}

	@Test
	public void extIdRoutesToItsFiles() throws Exception {
		YclLog.infoExt("pay", "routed");
		YclLog.auditExt("pay", "routed audit");
		// Unknown and empty ids fall back to the default error file.
		YclLog.errorExt("unknown", "unknown id");
		YclLog.warningExt("", "empty id");

		assertEquals(Arrays.asList("routed"), messages(awaitLines("Pay_", "routed")));
		assertEquals(Arrays.asList("routed audit"), messages(awaitLines("Pay_audit_", "routed audit")));
		assertEquals(Arrays.asList("unknown id", "empty id"), messages(awaitLines("Err_", "empty id")));
	}

	@Test
	public void throwablesAndErrors() throws Exception {
		// A YclError alone logs its code and message with no stack trace.
		YclLog.error(CommonError.JDBC_CONF_NULL, "no trace");
		// Logs a summary line, then the exception's toString line, its frames and its cause, one
		// line each. The extra text is appended to the message.
		YclLog.error(new YclException(CommonError.JNDI_LOOKUP_ERROR, new IllegalStateException("cause"), ":jdbc/x"), "lookup");
		YclLog.fatal(new IllegalArgumentException("plain"), "context");
		YclLog.info("end");

		List<String> messages = messages(awaitLines("Err_", "end"));
		assertEquals("CommonError errorCode:1004, msg:JDBC config is not set no trace", messages.get(0));
		assertEquals("YclException errorCode:1002, msg:JNDI lookup failed:jdbc/x lookup", messages.get(1));
		assertEquals("com.seltavel.ycl.YclException: JNDI lookup failed:jdbc/x", messages.get(2));
		assertTrue(messages.get(3).startsWith("\tat "));
		assertTrue(messages.contains("Caused by: java.lang.IllegalStateException: cause"));
		int context = messages.indexOf("context");
		// For a plain Throwable, the caller's message comes first, then the exception's toString
		// line.
		assertEquals("java.lang.IllegalArgumentException: plain", messages.get(context + 1));
	}
}
