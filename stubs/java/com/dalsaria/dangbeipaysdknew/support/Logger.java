// Stands in for com.dalsaria.dangbeipaysdknew.support.Logger (maker's payment SDK, not served):
// writes to android.util.Log.
package com.dalsaria.dangbeipaysdknew.support;

import android.util.Log;

public final class Logger {

    private static final String TAG = "DalsaRiaPay";

    private Logger() {
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        warn(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
