package com.dalsaria.yoga.util;

import android.content.pm.PackageManager;

import com.dalsaria.yoga.application.YogaApplication;

public final class ChannelUtils {

    private static String channel = null;

    public static String getChannel() {
        // The value is cached after the first lookup. A missing channel is cached as "test", so
        // the lookup runs once.
        if (channel != null) {
            return channel;
        }
        // The channel the build was made for, as the manifest names it (DALSARIA_CHANNEL).
        try {
            channel = YogaApplication.instance.getPackageManager().getApplicationInfo(YogaApplication.instance.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("DALSARIA_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            channel = null;
        }
        if (channel == null) {
            channel = "test";
        }
        return channel;
    }
}
