/*
 * Reads the app channel once at start-up and tags every event it logs under the Analytics tag with
 * that channel.
 */
package com.dalsaria.yoga.util;

import android.content.Context;

import com.dalsaria.xlog.XLog;

/**
 * The app's usage statistics (screen visits, clicks, video plays). No statistics service is
 * served to this build, so each event is written to the log.
 */
public final class AnalyticsUtils {

    private static final String TAG = "Analytics";
    private static String channel;

    private AnalyticsUtils() {
    }

    public static void initAnalytics(Context context) {
        // initAnalytics must run before trackEvent; until it does, channel is null and each event
        // is logged with "channel null".
        channel = ChannelUtils.getChannel();
    }

    public static void trackEvent(Context context, String event) {
        XLog.info(TAG, "event " + event + " (channel " + channel + ")");
    }
}
