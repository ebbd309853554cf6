/*
 * Formats log messages into pipe-separated lines and passes them to one background thread that
 * appends them to daily files. Each public level method joins its string arguments with spaces.
 * The log method drops the message unless the configured level allows it. It then splits the
 * message into lines, stamps each line with one shared date, a level letter and a padded thread
 * id, and queues one job per line. All settings are static and shared across the process:
 * initLogConf replaces the defaults, and an optional LogExt chosen by id supplies other file
 * prefixes.
 */
package com.seltavel.ycl.log;

import com.seltavel.ycl.LogExt;
import com.seltavel.ycl.YclConfig;
import com.seltavel.ycl.YclError;
import com.seltavel.ycl.YclException;
import com.seltavel.ycl.util.LimitQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class YclLog {
	/**
	 * Time stamp pattern that starts every line, followed by LOG_TIMEZONE.
	 */
	private final static String DEFAULT_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
	/**
	 * Day part of the file name, so each calendar day in the JVM default time zone gets its own
	 * file.
	 */
	private static final String DATE_FORMAT = "yyyyMMdd";
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");	
	private static final String LOG_SEPARATOR = "|"; // 필수처리
	private static final String LOG_TIMEZONE = " KST";
	
	// 모든 로깅 메시지는 안전한 스트링이어야 한다. (안전한 스트링 => "|" 문자가 포함되면 안된다.)
		public final static int LOG_AUDIT     = 0; // 감사로그
		public final static int LOG_FATAL     = 1; // fatal
		public final static int LOG_ERROR     = 2; // error
		public final static int LOG_WARNING   = 3; // warning
		public final static int LOG_INFO      = 4; // info
		public final static int LOG_DEBUG     = 5; // debug
		
		private static String logDir = "./logs/";
		private static String errorLogPrefix = "Ycl_";
		private static String auditLogPrefix = "Ycl_audit_";
		private static String logSuffix = ".log";
		/**
		 * Until initLogConf runs, only audit and fatal messages are kept.
		 */
		private static int logLevel = YclLog.LOG_FATAL;
		/**
		 * Stays null until initLogConf, and findLogExt treats null as having no extensions.
		 */
		private static ArrayList<LogExt> logExts = null; 
		/**
		 * The writer thread gets this same object, and both sides synchronize on it.
		 */
		private static LimitQueue<YclLogJob> queue = new LimitQueue<YclLogJob>();
		private static YclLogJobExecuter jobExecuter = null;
		
		/**
		 * Only isInitConf reads this, and logging runs on the default settings without it.
		 */
		private static boolean initConf = false;
		
		/**
		 * Settings apply to messages logged after this call, and the writer thread, which holds
		 * only the queue, is unaffected.
		 */
		public static void initLogConf(YclConfig config) {
			logDir = config.getLogDir();
			errorLogPrefix = config.getErrorLogPrefix();
			auditLogPrefix = config.getAuditLogPrefix();
			logSuffix = config.getLogSuffix();
			logLevel = config.getLogLevel();
			logExts = config.getLogExts();
			initConf = true;
			System.out.println("YclLog config set..");
		}
		
		public static boolean isInitConf() { return initConf; }
		
		// 로그 쓰레드 초기화
		private static synchronized void initLog() {
			if(queue == null)
				queue = new LimitQueue<YclLogJob>();
			
			// The method is synchronized so that concurrent first messages start only one thread.
			// The thread is a daemon so it does not keep the JVM alive, and the shutdown hook
			// registered by the executer writes whatever is still queued.
			if(jobExecuter == null) {
				jobExecuter = new YclLogJobExecuter(queue);
				jobExecuter.setDaemon(true);
				jobExecuter.start();
			}
		}

		// 설정된 loglevel을 리턴
		private static int getConfLogLevel() {
			return logLevel;
		}
		
		// 실제 로깅 메서드
		private static void log(int level, String msg, String logExtId) {
			// Example: with logLevel 2, error (2) and fatal (1) pass, while warning (3) is dropped
			// before any formatting or thread start.
			if (getConfLogLevel() >= level) {
				initLog(); // 로그 쓰레드 초기화 (최초 한번만 실행된다.)
				// One Date serves the whole message, so all its lines share a time stamp and land
				// in the same file even when the day changes during the loop.
				Date d = new Date();
				String fileName = makeOutFileName(d, level, logExtId);
				
				// Each stack trace line becomes its own entry, and String.split drops trailing
				// empty strings, so a final newline adds no blank entry.
				String[] msgs = msg.split("\n");
				for(String msgItem : msgs) {
					if(msgItem.endsWith("\r"))
						msgItem = msgItem.substring(0, msgItem.length() - 1);
					
					String formattedLogMsg = format(level, msgItem, d);
					YclLogJob job = new YclLogJob(formattedLogMsg, fileName);
					jobExecuter.putJob(job);
				}
			}
		}
		
		// level, logId별 로그 파일 구분
		private static String makeOutFileName(Date d, int level, String logExtId) {
			// A matching LogExt supplies the prefix, otherwise the global prefix is used; audit
			// uses the audit prefix and every other level uses the error prefix.
			String fileName = null;
			LogExt le = findLogExt(logExtId);
			if(le == null) {
				if (level == LOG_AUDIT) {
					fileName = auditLogPrefix;
				} else {
					fileName = errorLogPrefix;
				}		
			} else {
				if (level == LOG_AUDIT) {
					fileName = le.getAuditLogPrefix();
				} else {
					fileName = le.getErrorLogPrefix();
				}
			}
			
			StringBuffer sb = new StringBuffer();
			String sp = "";
			// Example: logDir "./logs", prefix "Ycl_" and suffix ".log" give "./logs/Ycl_" plus
			// the yyyyMMdd day plus ".log" where the separator is "/".
			if(!logDir.endsWith(File.separator)) {
				sp = File.separator;
			}
			// A fresh formatter is made per call because SimpleDateFormat is not thread-safe and
			// any thread may log.
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
			sb.append(logDir).append(sp).append(fileName).append(sdf.format(d)).append(logSuffix);
			return sb.toString();
		}
		
		private static LogExt findLogExt(String logExtId) {
			// When ids repeat, the first entry in the list wins; an unknown id also returns null,
			// which means the default prefixes.
			if(logExts == null || logExtId == null || logExtId.equals("")) return null;
			
			for(LogExt le : logExts) {
				if(logExtId.equals(le.getLogExtId()))
					return le;
			}
			return null;
		}
		
		/**
		 * audit 로그 표시 (레벨 0)
		 */
		public static void audit(String... msg)
		{
			log(YclLog.LOG_AUDIT, appendStrings(msg), null);
		}
		public static void auditExt(String logExtId, String... msg)
		{
			log(YclLog.LOG_AUDIT, appendStrings(msg), logExtId);
		}
		/**
		 * debug 로그 표시 (레벨 5)
		 */
		public static void debug(String... msg)
		{
			log(YclLog.LOG_DEBUG, appendStrings(msg), null);
		}
		public static void debugExt(String logExtId, String... msg)
		{
			log(YclLog.LOG_DEBUG, appendStrings(msg), logExtId);
		}
		/**
		 * fatal 로그 표시 (레벨 1)
		 */
		public static void fatal(Throwable e) {
			fatal(e, null);
		}
		/**
		 * For a YclException, one summary line "SimpleName errorCode:N, msg:message" is logged
		 * first, with msg appended if given; other throwables log only msg when present. The stack
		 * trace is always logged afterwards as a separate call, so lines from other threads may
		 * fall between them.
		 */
		public static void fatal(Throwable e, String msg) {
			if(e instanceof YclException) {
				YclException ye = (YclException)e;
				String exName = ye.getClass().getSimpleName();
				int errCode = ye.getErrorCode();
				StringBuffer sb = new StringBuffer();
				sb.append(exName).append(" errorCode:").append(errCode);
				sb.append(", msg:").append(ye.getMessage());
				if(msg != null) {
					sb.append(" ").append(msg);
				}
				fatal(sb.toString());
			} else if(msg != null){
				fatal(msg);
			}
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			fatal(sw.toString());
		}
		public static void fatal(String... msg)
		{
			log(YclLog.LOG_FATAL, appendStrings(msg), null);
		}
		public static void fatalExt(String logExtId, Throwable e) {
			fatalExt(logExtId, e, null);
		}
		/**
		 * Same steps as fatal(Throwable, String), but every piece goes to the file chosen for
		 * logExtId.
		 */
		public static void fatalExt(String logExtId, Throwable e, String msg) {
			if(e instanceof YclException) {
				YclException ye = (YclException)e;
				String exName = ye.getClass().getSimpleName();
				int errCode = ye.getErrorCode();
				StringBuffer sb = new StringBuffer();
				sb.append(exName).append(" errorCode:").append(errCode);
				sb.append(", msg:").append(ye.getMessage());
				if(msg != null) {
					sb.append(" ").append(msg);
				}
				fatalExt(logExtId, sb.toString());
			} else if(msg != null) {
				fatalExt(logExtId, msg);
			}
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			fatalExt(logExtId, sw.toString());
		}
		public static void fatalExt(String logExtId, String... msg)
		{
			log(YclLog.LOG_FATAL, appendStrings(msg), logExtId);
		}
		/**
		 * error 로그 표시 (레벨 2)
		 */
		public static void error(Throwable e) {
			error(e, null);
		}
		/**
		 * Same steps as fatal(Throwable, String), but at error level.
		 */
		public static void error(Throwable e, String msg) {
			if(e instanceof YclException) {
				YclException ye = (YclException)e;
				String exName = ye.getClass().getSimpleName();
				int errCode = ye.getErrorCode();
				StringBuffer sb = new StringBuffer();
				sb.append(exName).append(" errorCode:").append(errCode);
				sb.append(", msg:").append(ye.getMessage());
				if(msg != null) {
					sb.append(" ").append(msg);
				}
				error(sb.toString());
			} else if(msg != null) {
				error(msg);
			}
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			error(sw.toString());
		}
		public static void error(YclError e) {
			error(e, null);
		}
		/**
		 * YclError takes its code from getCode, and only the summary line is logged, without a
		 * stack trace.
		 */
		public static void error(YclError e, String msg) {
			String exName = e.getClass().getSimpleName();
			int errCode = e.getCode();
			StringBuffer sb = new StringBuffer();
			sb.append(exName).append(" errorCode:").append(errCode);
			sb.append(", msg:").append(e.getMessage());
			if(msg != null) {
				sb.append(" ").append(msg);
			}
			error(sb.toString());
		}

		public static void error(String... msg)
		{
			log(YclLog.LOG_ERROR, appendStrings(msg), null);
		}
		public static void errorExt(String logExtId, Throwable e) {
			errorExt(logExtId, e, null);
		}
		/**
		 * Same steps as error(Throwable, String), but written to the file chosen for logExtId.
		 */
		public static void errorExt(String logExtId, Throwable e, String msg) {
			if(e instanceof YclException) {
				YclException ye = (YclException)e;
				String exName = ye.getClass().getSimpleName();
				int errCode = ye.getErrorCode();
				StringBuffer sb = new StringBuffer();
				sb.append(exName).append(" errorCode:").append(errCode);
				sb.append(", msg:").append(ye.getMessage());
				if(msg != null) {
					sb.append(" ").append(msg);
				}
				errorExt(logExtId, sb.toString());
			} else if(msg != null) {
				errorExt(logExtId, msg);
			}
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			errorExt(logExtId, sw.toString());
		}		
		public static void errorExt(String logExtId, YclError e) {
			errorExt(logExtId, e, null);
		}
		/**
		 * Summary line only, as in error(YclError, String), sent to the logExtId file.
		 */
		public static void errorExt(String logExtId, YclError e, String msg) {
			String exName = e.getClass().getSimpleName();
			int errCode = e.getCode();
			StringBuffer sb = new StringBuffer();
			sb.append(exName).append(" errorCode:").append(errCode);
			sb.append(", msg:").append(e.getMessage());
			if(msg != null) {
				sb.append(" ").append(msg);
			}
			errorExt(logExtId, sb.toString());
		}
		public static void errorExt(String logExtId, String... msg)
		{
			log(YclLog.LOG_ERROR, appendStrings(msg), logExtId);
		}
		/**
		 * warning 로그 표시 (레벨 3)
		 */
		public static void warning(String... msg)
		{
			log(YclLog.LOG_WARNING, appendStrings(msg), null);
		}
		public static void warningExt(String logExtId, String... msg)
		{
			log(YclLog.LOG_WARNING, appendStrings(msg), logExtId);
		}
		/**
		 * info 로그 표시 (레벨 4)
		 */
		public static void info(String... msg)
		{
			log(YclLog.LOG_INFO, appendStrings(msg), null);
		}
		public static void infoExt(String logExtId, String... msg)
		{
			log(YclLog.LOG_INFO, appendStrings(msg), logExtId);
		}
		
		/**
		 * Opens the file in append mode for every line and creates it if absent. Write failures
		 * are printed to stderr and the line is lost.
		 */
		public static void write(String logMsg, String fileName) {
			PrintWriter writer = null;
			try{
				// Append mode means each line is added to the end; opening and closing per line
				// lets a new day's name start a new file with no rotation step.
				writer = new PrintWriter(new FileOutputStream(fileName, true));
				writer.write(logMsg);
				writer.write(LINE_SEPARATOR);
				writer.flush();
			}catch (Exception e) {
				e.printStackTrace();	 
			}finally {
				if(writer != null){
					try {
						writer.close();
					} catch(Exception e) {
					}
				}
			}
		}
		
		// 인입 String 배열의 사이사이에 " " 추가하여 append한다.
		private static String appendStrings(String[] msgs) {
			// Example: {"a", "b"} gives "a b"; an empty array gives "".
			if(msgs == null) return null;
			StringBuffer sb = new StringBuffer();
			for(int i = 0; i < msgs.length; i++) {
				if(i != 0) sb.append(" ");
				sb.append(msgs[i]);
			}
			return sb.toString();
		}
		
		// 한줄 로그 포맷 생성
		private static String format(int level, String msg, Date d) {
			String logName = "";
			StringBuffer sb = new StringBuffer();
			SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
			
			sb.append(sdf.format(d)).append(LOG_TIMEZONE);
			
			// A level outside the six constants leaves the letter empty, which yields "||".
			switch(level) {
			case YclLog.LOG_AUDIT:
				logName = "A"; break;
			case YclLog.LOG_DEBUG:
				logName = "D"; break;
			case YclLog.LOG_ERROR:
				logName = "E"; break;
			case YclLog.LOG_FATAL:
				logName = "F"; break;
			case YclLog.LOG_INFO:
				logName = "I"; break;
			case YclLog.LOG_WARNING:
				logName = "W"; break;
			}
			sb.append(LOG_SEPARATOR).append(logName).append(LOG_SEPARATOR);
            // The id is that of the calling thread, because format runs before queueing. Example:
            // id 7 becomes "TID(0007)", while 12345 stays "TID(12345)". A full line reads stamp "
            // KST|E|TID(0007)|" followed by the message.
            String tid = String.valueOf(Thread.currentThread().getId());
            StringBuffer tidS = new StringBuffer();
            
            // tid 최소 길이를 4로 고정하고 없는 자리수를 0으로 채운다.
       		int tidlen = tid.length();
       		tidS.append("TID(");
       		while(tidlen < 4) {
       			tidS.append('0');
       			tidlen++;
       		}
       		tidS.append(tid).append(")");
            sb.append(tidS.toString()).append(LOG_SEPARATOR);
			sb.append(msg);
	        return sb.toString();
		}
}
