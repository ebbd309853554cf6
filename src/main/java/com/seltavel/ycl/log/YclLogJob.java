/*
 * Holds one formatted line and its target file; execute appends it while locking on the YclLogJob
 * class, so writes never overlap.
 */
package com.seltavel.ycl.log;

public class YclLogJob {
	private String logMsg = null;
	private String fileName = null;
	
	public YclLogJob(String logMsg, String fileName) {
		this.logMsg = logMsg;
		this.fileName = fileName;
	}
	
	public void execute() {
		synchronized(this.getClass()) {
			YclLog.write(logMsg, fileName);
		}
	}
	
	public String getLogMsg() { return logMsg; }
	
	public String getFileName() { return fileName; }
}
