// Stands in for com.dalsaria.xlog.XLog (maker's logging library, not served; its obfuscated twin
// b_2 is this class: a = e, b = d). Debug-level lines are dropped while debug is off; info and
// errors always go out.
package com.dalsaria.xlog;

import android.util.Log;

public final class XLog {

    private static volatile Logger logger = new DefaultLogger();
    private static volatile boolean debug = true;

    private XLog() {
    }

    public static void setLogger(Logger newLogger) {
        logger = newLogger == null ? new DefaultLogger() : newLogger;
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            logger.print(Log.DEBUG, tag, msg, null);
        }
    }

    public static void d(String tag, Throwable tr) {
        if (debug) {
            logger.print(Log.DEBUG, tag, "", tr);
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        logger.print(Log.INFO, tag, msg, null);
    }

    public static void e(String tag, Throwable tr) {
        logger.print(Log.ERROR, tag, "", tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        logger.print(Log.ERROR, tag, msg, tr);
    }

    public static void error(String tag, Throwable tr) {
        e(tag, tr);
    }

    public static void error(String tag, String msg) {
        logger.print(Log.ERROR, tag, msg, null);
    }

    /** Name used by callers of the obfuscated b_2: same as e(String, Throwable). */
    public static void a(String tag, Throwable tr) {
        e(tag, tr);
    }

    /** Name used by callers of the obfuscated b_2: same as d(String, String). */
    public static void b(String tag, String msg) {
        d(tag, msg);
    }
}
