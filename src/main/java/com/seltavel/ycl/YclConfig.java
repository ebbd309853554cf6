package com.seltavel.ycl;

import java.util.ArrayList;

/**
 * アプリケーション共通設定インタフェース
 *
 */
public interface YclConfig {
	
	/**
	 * システムモジュール名を取得する
	 * @return システムモジュール名
	 */
	public String getModuleName();

	
	/**
	 * システムバージョンを取得する
	 * @return システムバージョン
	 */
	public String getModuleVersion();
	
	/**
	 * ログファイル出力ディレクトリを取得する
	 * @return ログファイル出力ディレクトリ
	 */
	public String getLogDir();
	
	/**
	 * ログファイルプレフィックスを取得する
	 * @return ログファイルプレフィックス
	 */
	public String getErrorLogPrefix();
	
	/**
	 * 監査ログファイルプレフィックスを取得する
	 * @return 監査ログファイルプレフィックス
	 */
	public String getAuditLogPrefix();
	
	/**
	 * ログファイルサフィックスを取得する
	 * @return ログファイルサフィックス
	 */
	public String getLogSuffix();
	
	
	/**
	 * ログレベルを取得する
	 */
	public int getLogLevel();
	
	/**
	 * 重要ログ抽出設定の一覧を取得する
	 * @return 重要ログ抽出設定リスト
	 */
	public ArrayList<LogExt> getLogExts();
	
}
