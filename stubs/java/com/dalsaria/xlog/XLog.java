// Stands in for com.dalsaria.xlog.XLog (maker's logging library, not served). Debug-level lines
// are dropped while debug is off; info and errors always go out.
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

    public static void info(String tag, String msg) {
        logger.print(Log.INFO, tag, msg, null);
    }

    public static void e(String tag, Throwable tr) {
        logger.print(Log.ERROR, tag, "", tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        logger.print(Log.ERROR, tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        logger.print(Log.ERROR, tag, msg, null);
    }
}
