/*
 * Shortens counts for the cards: the int overload picks the unit by size and lets tenths cut the
 * value to one decimal, while the String overload parses its input and falls back to returning it
 * unchanged.
 */
package com.dalsaria.yoga.util;

/**
 * Counts as the cards show them: below 10000 as they are, from 10000 in 万 (ten thousands) and
 * from 100000000 in 亿 with at most one decimal, cut not rounded: 9999 → "9999", 12345 → "1.2万",
 * 20000 → "2万", 123456789 → "1.2亿".
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    public static String formatCount(int count) {
        if (count >= 100000000) {
            // 123456789 / 10000000 is 12 tenths of 亿, which gives "1.2亿"; the integer division
            // truncates instead of rounding.
            return tenths(count / 10000000L) + "亿";
        }
        if (count >= 10000) {
            return tenths(count / 1000L) + "万";
        }
        return String.valueOf(count);
    }

    /**
     * The server sends some counts as text; text that is not a whole number is shown as it is.
     */
    public static String formatCount(String count) {
        // Surrounding spaces are trimmed. Non-numeric text, a value beyond int range and null all
        // throw, so they come back unchanged (null as null).
        try {
            return formatCount(Integer.parseInt(count.trim()));
        } catch (RuntimeException e) {
            return count;
        }
    }

    private static String tenths(long tenths) {
        // 12 gives "1.2" and 20 gives "2": a zero tenth is dropped rather than shown as ".0".
        return tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10);
    }
}
