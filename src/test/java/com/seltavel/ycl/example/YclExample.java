/*
 * Shows the library end to end. It sets up logging from a YclConfig, points DataSourceManager at
 * an H2 in-memory database, then creates and fills a table through a DAO. It prints each row with
 * a Base64 SHA-256 hash of its name, and finally writes to the default log and an extra log.
 */
package com.seltavel.ycl.example;

import com.seltavel.ycl.LogExt;
import com.seltavel.ycl.YclConfig;
import com.seltavel.ycl.crypto.CryptoUtil;
import com.seltavel.ycl.db.BasicDao;
import com.seltavel.ycl.db.DataSourceManager;
import com.seltavel.ycl.db.JdbcConfig;
import com.seltavel.ycl.log.YclLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 利用例: ログ設定、H2 インメモリDBへの接続、DAO による登録と検索、ハッシュ化
 */
public class YclExample {

	/** アプリケーション側の共通設定 */
	static class ExampleConfig implements YclConfig {
		public String getModuleName() { return "ycl-example"; }
		public String getModuleVersion() { return "1.0"; }
		public String getLogDir() { return "target/example-logs"; }
		public String getErrorLogPrefix() { return "Example_"; }
		public String getAuditLogPrefix() { return "Example_audit_"; }
		public String getLogSuffix() { return ".log"; }
		public int getLogLevel() { return YclLog.LOG_INFO; }
		/**
		 * The extra log id member is the one auditExt uses at the end of main.
		 */
		public ArrayList<LogExt> getLogExts() {
			return new ArrayList<LogExt>(Arrays.asList(new LogExt("member", "Member_", "Member_audit_")));
		}
	}

	/** 会員テーブルの DAO */
	static class MemberDao extends BasicDao {
		void createTable() throws Exception {
			// AUTO_INCREMENT and DEFAULT CURRENT_DATE let insert supply only the name.
			sqlExec.update("CREATE TABLE member (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(64), joined DATE DEFAULT CURRENT_DATE)", null);
		}

		int insert(String name) throws Exception {
			return sqlExec.insert("INSERT INTO member (name) VALUES (?)", Arrays.<Object>asList(name));
		}

		List<HashMap<String, Object>> selectFrom(int id) throws Exception {
			return sqlExec.select("SELECT id, name, joined FROM member WHERE id >= ? ORDER BY id", Arrays.<Object>asList(id));
		}
	}

	public static void main(String[] args) throws Exception {
		ExampleConfig config = new ExampleConfig();
		// mkdirs returns false without error when the directory already exists.
		new File(config.getLogDir()).mkdirs();
		YclLog.initLogConf(config);

		JdbcConfig jdbc = new JdbcConfig();
		jdbc.setDriver("org.h2.Driver");
		jdbc.setUrl("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
		jdbc.setUser("sa");
		jdbc.setPassword("");
		jdbc.setMaxActive(4);
		// This must come before new MemberDao, because a DAO built while no data source is set has
		// no sqlExec.
		DataSourceManager.setJdbcConfig(jdbc);

		MemberDao dao = new MemberDao();
		dao.createTable();
		// Names given on the command line are inserted if present, otherwise two sample names.
		for (String name : args.length > 0 ? args : new String[] { "Kim", "Sato" }) {
			dao.insert(name);
		}
		// H2 identity values start at 1, so selectFrom(1) lists every row.
		for (HashMap<String, Object> row : dao.selectFrom(1)) {
			System.out.println(row.get("id") + " " + row.get("name") + " " + row.get("joined")
					+ " " + CryptoUtil.toHashNBase64((String) row.get("name")));
		}

		YclLog.info("example finished");
		YclLog.auditExt("member", "members listed");
		System.out.println("Logs: " + new File(config.getLogDir()).getAbsolutePath());
	}
}
