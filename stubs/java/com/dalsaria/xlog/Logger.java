// Stands in for com.dalsaria.xlog.Logger (maker's logging library, not served): the output sink of
// XLog, plus the static helpers some callers use directly.
package com.dalsaria.xlog;

public abstract class Logger {

    /**
     * Writes one line; tr may be null.
     */
    public abstract void print(int priority, String tag, String msg, Throwable tr);

    public static void logError(String tag, Throwable tr) {
        XLog.e(tag, tr);
    }

    public static void logMessage(String tag, String msg) {
        XLog.d(tag, msg);
    }
}
