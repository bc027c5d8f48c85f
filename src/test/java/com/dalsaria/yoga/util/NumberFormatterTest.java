/*
 * Checks formatCount on both sides of the 万 boundary at 10000, in the 亿 range, and with a count
 * given as a string.
 */
package com.dalsaria.yoga.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NumberFormatterTest {

    @Test
    public void countsFromTenThousandAreShownInWan() {
        assertEquals("9999", NumberFormatter.formatCount(9999));
        // 12860 is 1.286万, so expecting 1.2 rather than 1.3 shows the decimal is cut, not rounded;
        // the next line shows a whole value drops its .0.
        assertEquals("1.2万", NumberFormatter.formatCount(12860));
        assertEquals("2万", NumberFormatter.formatCount(20000));
        assertEquals("1.2亿", NumberFormatter.formatCount(123456789));
        assertEquals("8420", NumberFormatter.formatCount("8420"));
    }
}
