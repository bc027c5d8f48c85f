/*
 * Starts an app update check through the update library for the given activity, tagged with the
 * ChannelUtils channel. It forwards the boolean result to an optional UpdateListener and only logs
 * whether the installer could be launched.
 */
package com.dalsaria.yoga.util;

import android.app.Activity;

import com.dalsaria.update.Update;
import com.dalsaria.xlog.XLog;

public final class UpdateUtils {

    private static final String TAG = UpdateUtils.class.getSimpleName();

    private UpdateUtils() {
    }

    /**
     * 启动更新
     */
    public static void startAppUpdate(Activity activity, UpdateListener listener) {
        Update mUpdate = new Update(activity, "YOUR_UPDATE_APP_KEY");
        mUpdate.setChannel(ChannelUtils.getChannel());
        mUpdate.startUpdate(false);
        // The result listener is attached after startUpdate(false) has been called; with a null
        // listener the result is dropped.
        mUpdate.setUpdateLisener(result -> {
            if (listener != null) {
                listener.onUpdateResult(result);
            }
        });
        // The install outcome is only logged, as an installer launch on success and a missing
        // installer on failure, and is not reported to the listener.
        mUpdate.setInstallLinsener(new Update.InstallCallback() {
            @Override
            public void installSucess() {
                XLog.d(TAG, "调起安装");
            }

            @Override
            public void installFail() {
                XLog.d(TAG, "安装器不存在");
            }
        });
    }



    public interface UpdateListener {
        void onUpdateResult(boolean result);
    }
}
