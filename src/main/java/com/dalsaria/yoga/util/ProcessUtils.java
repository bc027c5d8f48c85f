/*
 * Tells whether the calling process is the app's main process. It finds its own pid among the
 * running app processes and compares that process's name with the package name, so a secondary
 * process named package:remote does not count.
 */
package com.dalsaria.yoga.util;

import android.app.ActivityManager;
import android.content.Context;

import com.dalsaria.xlog.XLog;

public final class ProcessUtils {

    private static final String TAG = ProcessUtils.class.getSimpleName();

    private ProcessUtils() {
    }

    /**
     * 判断是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        boolean isMainProcess = false;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            // Starts empty, so a pid missing from the list gives false. Any exception, for example
            // a null process list failing the loop, is logged and also gives false.
            String mainProcessName = "";
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    mainProcessName = appProcess.processName;
                    break;
                }
            }
            isMainProcess = mainProcessName.equals(context.getPackageName());
        } catch (Throwable e) {
            XLog.e(TAG, e);
        }
        return isMainProcess;
    }
}
