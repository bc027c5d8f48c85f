// Stand-in for com.dalsaria.euthenia.manager.DalsariaAdManager (maker's splash-ad SDK, not served).
// No ad is ever served: opening a container reports onFailed, so the app takes its own no-ad path.
package com.dalsaria.euthenia.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalsaria.euthenia.ui.IAdContainer;

public final class DalsariaAdManager {

    private static final DalsariaAdManager INSTANCE = new DalsariaAdManager();

    private DalsariaAdManager() {
    }

    public static DalsariaAdManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: there is no ad service. */
    public static void init(Context context, String appId, String appKey, String channel) {
    }

    public IAdContainer createSplashAdContainer(Context context) {
        return new NoAdContainer();
    }

    private static final class NoAdContainer implements IAdContainer {

        private OnAdDisplayListener listener;

        @Override
        public void setOnAdDisplayListener(OnAdDisplayListener listener) {
            this.listener = listener;
        }

        /** Reports on the main thread, after the caller's current work, that no ad is available. */
        @Override
        public void open(boolean cached) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onFailed(new IllegalStateException("no splash ad available"));
                }
            });
        }
    }
}
