/*
 * Debug logger that sends each message to KLog and appends a timestamped copy to klog.txt in
 * external storage. Nothing is logged until init(true) or init(true, tag) sets DEBUG. The file
 * stream is opened lazily on the first write and then shared by every later call.
 */
package com.socks.library;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

/**
 * 
 * 调试日志工具类
 * 
 */
public class SPLogUtil {
	/**
	 * Defaults to false, so every logging method is a no-op until one of the init overloads
	 * enables it.
	 */
	private static boolean DEBUG = false;
	private static String APP_TAG = "klog";
	private static final String LINE = "-->";
	private static final String LOG_FILE_NAME = "klog.txt";
	private static final String LOG_ENTRY_FORMAT = "[%tF %tT]%s";
	/**
	 * Opened once by init() and reused for the life of the process.
	 */
	private static PrintStream logStream;

	/**
	 * 初始化
	 * 
	 * @param showLog
	 *            是否show log
	 */
	public static void init(boolean showLog) {
		DEBUG = showLog;
		KLog.init(DEBUG);
	}

	/**
	 * 初始化
	 * 
	 * @param showLog
	 *            是否show log
	 * @param tag
	 *            log tag
	 */
	public static void init(boolean showLog, String tag) {
		DEBUG = showLog;
		APP_TAG = tag;
		KLog.init(DEBUG);
	}

	public static void d(String msg) {
		// Only this overload catches exceptions; the tagged variants let them propagate.
		try {
			if (DEBUG) {
				KLog.d(APP_TAG, msg);
				// The file line uses only the message; the tagged overloads prefix the tag.
				write(LINE + msg, null);
			}
		} catch (Exception e) {
		}
	}

	public static void d(String tag, String msg) {
		if (DEBUG) {
			KLog.d(tag, msg);
			write(tag + LINE + msg, null);
		}
	}

	public static void e(String tag, String msg) {
		if (DEBUG) {
			KLog.e(tag, msg);
			write(tag + LINE + msg, null);
		}
	}

	public static void e(String tag, String msg, Throwable e) {
		if (DEBUG) {
			KLog.e(tag, msg);
			write(tag + LINE + msg, e);
		}
	}

	public static void v(String tag, String msg) {
		if (DEBUG) {
			// v and i both route to KLog.d, so in logcat they carry debug priority.
			KLog.d(tag, msg);
			write(tag + LINE + msg, null);
		}
	}

	public static void i(String tag, String msg) {
		if (DEBUG) {
			KLog.d(tag, msg);
			write(tag + LINE + msg, null);
		}
	}

	private static void write(String msg, Throwable tr) {
		try {
			// Locking on Log.class keeps concurrent writers from opening two streams; the printing
			// after it is not inside the lock.
			synchronized (Log.class) {
				init();
			}
			if (logStream != null) {
				Date now = new Date();
				// Gives a bracketed ISO date, a space and 24-hour time, then the message. now is
				// passed twice because each %t conversion uses its own argument.
				logStream.printf(LOG_ENTRY_FORMAT, now, now, msg);
				logStream.print("\n");
				if (tr != null) {
					tr.printStackTrace(logStream);
					if (logStream != null) {
						logStream.print("\n");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String logPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + LOG_FILE_NAME;
	}

	public static void init() {
		try {
			File file = new File(logPath());
			if (!file.exists()) {
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				file.createNewFile();
			}
			if (logStream == null) {
				// Append mode keeps earlier entries. Autoflush flushes whenever "\n" is printed,
				// so each entry reaches the file at once.
				logStream = new PrintStream(new FileOutputStream(file, true),
						true);
			}
		} catch (Exception e) {
			// On failure logStream stays null, and write silently skips the file output.
			e.printStackTrace();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// Closes the shared static stream when any instance is finalized.
			super.finalize();
			if (logStream != null) {
				logStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
