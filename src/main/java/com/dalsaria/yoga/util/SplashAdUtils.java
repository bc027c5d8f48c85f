/*
 * Shows a splash ad through the ad manager and reports how it ended to a SplashCallback.
 * SplashAdListener turns the container's display events into two outcomes: onFailed calls onError,
 * while finished, closed, terminated, skipped and triggered each call onDone, and displaying is
 * ignored. initAdSdk passes the app id, key and ChannelUtils channel to the ad manager's init.
 */
package com.dalsaria.yoga.util;

import android.content.Context;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.ui.IAdContainer;

public class SplashAdUtils {

    private SplashAdUtils() {

    }

    public static void showSplashAd(Context context, SplashCallback callback) {
        IAdContainer adContainer = DalsariaAdManager.getInstance().createSplashAdContainer(context);
        // The listener is attached before open, so events from the opened container reach it. A
        // null callback is allowed; the events are then simply dropped.
        adContainer.setOnAdDisplayListener(new SplashAdListener() {
            @Override
            public void onDone() {
                if (callback != null) {
                    callback.onAdFinished();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onAdFailed(e);
                }
            }
        });

        adContainer.open(false);
    }

    public static void initAdSdk(Context context) {
        DalsariaAdManager.init(context,
                "YOUR_AD_APP_ID",
                "YOUR_AD_APP_KEY",
                ChannelUtils.getChannel());
    }

    public interface SplashCallback {
        void onAdFinished();

        void onAdFailed(Throwable e);
    }

    public static abstract class SplashAdListener implements OnAdDisplayListener {
        public abstract void onDone();

        public abstract void onError(Throwable throwable);

        @Override
        public void onDisplaying() {

        }

        @Override
        public void onFailed(Throwable throwable) {
            // Failure is the only event that takes the error path, and the throwable is passed
            // through unchanged.
            onError(throwable);
        }

        @Override
        public void onFinished() {
            onDone();
        }

        @Override
        public void onClosed() {
            onDone();
        }

        @Override
        public void onTerminated() {
            onDone();
        }

        @Override
        public void onSkipped() {
            onDone();
        }

        @Override
        public void onTriggered() {
            onDone();
        }
    }
}
