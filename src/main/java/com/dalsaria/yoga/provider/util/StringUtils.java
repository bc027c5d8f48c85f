/*
 * Static string helpers: null-aware equality and emptiness checks, short display of large counts
 * in Chinese units, regex extraction of attribute values from HTML, and reduction of a URL to
 * scheme, host and path.
 */
package com.dalsaria.yoga.provider.util;

import com.dalsaria.yoga.provider.base.lang.Pair;

import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEqual(Object x, Object y) {
        return x == null ? y == null : x.equals(y);
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isBlank(CharSequence cs) {
        // trim strips every char up to U+0020, so a string made only of spaces, tabs or newlines
        // counts as blank.
        return cs == null || cs.toString().trim().length() == 0;
    }

    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(0);
        nf.setRoundingMode(RoundingMode.UP);
        String formattedVCount;
        // Counts from 10000 are integer-divided by 10000 and given the 万 suffix, with a + added
        // when a remainder was dropped: 120000 gives "12万" and 123456 gives "12万+". From 100000000
        // up the unit is 亿, so 300000000 gives "3亿". Stripping commas keeps the largest 万 value,
        // 9999, free of grouping separators.
        if (count < 100000000) {
            if (count % 10000 == 0) {
                formattedVCount = nf.format(count / 10000).replace(",", "") + "万";
            } else {
                formattedVCount = nf.format(count / 10000).replace(",", "") + "万+";
            }
        } else {
            formattedVCount = nf.format(count / 100000000).replace(",", "") + "亿";
        }
        return formattedVCount;
    }

    /**
     * Produces the same number and unit as formatCount, but as a separate pair; counts below 10000
     * get an empty unit.
     */
    public static Pair<String, String> formatCountAndUnit(int count) {
        if (count < 10000) {
            return new Pair<>(String.valueOf(count), "");
        }
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(0);
        nf.setRoundingMode(RoundingMode.UP);
        Pair<String, String> pair;
        if (count < 100000000) {
            if (count % 10000 == 0) {
                pair = new Pair<>(nf.format(count / 10000).replace(",", ""), "万");
            } else {
                pair = new Pair<>(nf.format(count / 10000).replace(",", ""), "万+");
            }
        } else {
            pair = new Pair<>(nf.format(count / 100000000).replace(",", ""), "亿");
        }
        return pair;
    }

    public static List<String> findAttributeValues(String html, String tag, String attribute) {
        List<String> list = new ArrayList<>();
        // tag and attribute are inserted into the pattern unescaped, so regex metacharacters in
        // them act as pattern syntax. Quotes around the value are optional. For <img class="x"
        // src="a.png"> with tag img and attribute src, group 1 is a.png. Every match is collected
        // in order.
        Pattern p = Pattern.compile("<" + tag + "[^<>]*?\\s" + attribute + "=['\"]?(.*?)['\"]?(\\s.*?)?>");
        Matcher m = p.matcher(html);
        while (m.find()) {
            list.add(m.group(1));
        }
        return list;
    }

    public static String normalizeUrl(String url){
        URL u = null;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("not an absolute URL: " + url, e);
        }
        if(u.getProtocol().equals("https")){
            return "https://" + u.getHost() + u.getPath();
        } else {
            return "http://" + u.getHost() + u.getPath();
        }
    }
}
