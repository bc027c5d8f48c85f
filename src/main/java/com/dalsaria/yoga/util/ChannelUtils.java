/*
 * Reads the distribution channel once and caches it in a static field, falling back to "test" when
 * the reader returns null.
 */
package com.dalsaria.yoga.util;

import com.dalsaria.yoga.application.YogaApplication;

public final class ChannelUtils {

    private static String channel = null;

    public static String getChannel() {
        if (channel != null) {
            return channel;
        }
        channel = com.b.a.a.ChannelReader.getChannel(YogaApplication.instance);
        if (channel == null) {
            channel = "test";
        }
        return channel;
    }
}
