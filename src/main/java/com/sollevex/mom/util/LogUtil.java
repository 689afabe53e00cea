/*
 * Wraps android.util.Log behind a static switch and drops null or empty messages. verbose, info,
 * warn and the two-argument error also pass the message to writeLogtoFile, which does nothing.
 * getLogPath builds a folder path on external storage.
 */
package com.sollevex.mom.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;

public class LogUtil {
    /**
     * Private and assigned nowhere in this class, so it keeps Java's default of false and every
     * method that checks it writes nothing.
     */
    private static boolean IS_LOG_MODE_ON;
    private static final String TAG = "meiliao";

    private final static int LOG_LEVEL = 2;
    private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private static String MYLOGFILEName = "log.txt";
    private static String MYLOG_PATH_SDCARD_DIR = "PA-VTM";

    public static void verbose(String tag, String msg) {
        if (IS_LOG_MODE_ON && !TextUtils.isEmpty(msg)) {
            Log.v(tag, msg);

            writeLogtoFile("verbose", tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (IS_LOG_MODE_ON && !TextUtils.isEmpty(msg)) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (IS_LOG_MODE_ON && !TextUtils.isEmpty(msg)) {
            Log.i(tag, msg);

            writeLogtoFile("info", tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (IS_LOG_MODE_ON && !TextUtils.isEmpty(msg)) {
            Log.w(tag, msg);

            writeLogtoFile("warn", tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (IS_LOG_MODE_ON && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);

            writeLogtoFile("error", tag, msg);
        }
    }

    /**
     * Logs under the fixed TAG and never calls the file writer.
     */
    public static void error(String msg) {
        if (IS_LOG_MODE_ON && !TextUtils.isEmpty(msg)) {

            Log.e(TAG, msg);
        }
    }

    /**
     * The only method not gated by the switch: it logs whenever msg is non-empty and includes the
     * throwable's stack trace.
     */
    public static void error(String tag, String msg, Throwable tr) {
        if (!TextUtils.isEmpty(msg)) {

            Log.e(tag, msg, tr);
        }
    }

    /**
     * Returns the PA-VTM folder under external storage while it is mounted, otherwise an empty
     * string, which callers must treat as no location.
     */
    private static String getLogPath() {

        // MEDIA_MOUNTED means mounted for reading and writing; a read-only mount reports a
        // different state and so gives an empty path.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);

        String logPath = "";
        if (sdCardExist) {
            logPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + MYLOG_PATH_SDCARD_DIR;
        } else {
            logPath = "";
        }

        return logPath;
    }

    // File logging is disabled; this is a no-op.
    private static void writeLogtoFile(String mylogtype, String tag, String text) {
    }

}
