// Stand-in for com.dalsaria.update.Update (maker's app-update service, not served): the check always
// answers "no update", so nothing is ever installed.
package com.dalsaria.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Update {

    private OnUpdateListener updateListener;
    private Boolean result;

    public Update(Activity activity, String appKey) {
    }

    public void setChannel(String channel) {
    }

    /** Answers on the main thread, after the caller's current work, so a listener set next hears it. */
    public void startUpdate(boolean manual) {
        new Handler(Looper.getMainLooper()).post(() -> deliver(false));
    }

    public void setUpdateLisener(OnUpdateListener listener) {
        updateListener = listener;
        if (listener != null && result != null) {
            listener.onUpdate(result);
        }
    }

    /** Never called back: there is no update to install. */
    public void setInstallLinsener(InstallCallback callback) {
    }

    private void deliver(boolean hasUpdate) {
        result = hasUpdate;
        if (updateListener != null) {
            updateListener.onUpdate(hasUpdate);
        }
    }

    public interface OnUpdateListener {
        void onUpdate(boolean hasUpdate);
    }

    public interface InstallCallback {
        void installSucess();

        void installFail();
    }
}
