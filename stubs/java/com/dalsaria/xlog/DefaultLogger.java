// Stands in for com.dalsaria.xlog.DefaultLogger (maker's logging library, not served): writes to
// android.util.Log.
package com.dalsaria.xlog;

import android.util.Log;

public class DefaultLogger extends Logger {

    @Override
    public void print(int priority, String tag, String msg, Throwable tr) {
        String text = String.valueOf(msg);
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null ? "XLog" : tag, text);
    }
}
