// Stands in for com.umeng.message.common.UmLog, the one class the served Umeng push AAR
// (com.umeng.sdk:push:4.2.0) lacks: writes to android.util.Log.
package com.umeng.message.common;

import android.util.Log;

public final class UmLog {

    private UmLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
