/*
 * Turns millisecond and second values into the text shown for playback positions and course
 * lengths; the String overloads parse the server's text and then use formatDuration or minute
 * rounding.
 */
package com.dalsaria.yoga.util;

import android.content.Context;

import java.util.Locale;

/**
 * Durations as the player, the feedback dialog and the course cards show them.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour: 754000 → "12:34", 3723000 → "1:02:03".
     */
    public static String formatDuration(long millis) {
        // Negative values show as "00:00"; the hour part appears only once h is above 0.
        long seconds = Math.max(millis, 0) / 1000;
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * A course length in seconds (as the server sends it) in whole minutes, rounded up: "600" →
     * "10分钟", "610" → "11分钟".
     */
    public static String formatCourseDuration(Context context, String seconds) {
        // Adding 59 before dividing rounds up: 610 + 59 = 669, and 669 / 60 = 11. Non-numeric or
        // null text throws, and context is not used.
        return (Long.parseLong(seconds) + 59) / 60 + "分钟";
    }

    /**
     * Where the user stopped last time, in milliseconds (as the server sends it): "754000" →
     * "12:34".
     */
    public static String formatCourseLastTime(Context context, String millis) {
        return formatDuration(Long.parseLong(millis));
    }
}
