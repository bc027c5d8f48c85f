/*
 * Scales design heights to the screen by one factor, the screen height over 1080, which
 * initScreenMetrics computes and adaptHeight uses.
 */
package com.dalsaria.yoga.util;

import com.dalsaria.yoga.application.YogaApplication;

/**
 * Sizes of the 1080 pixel high design on this screen.
 */
public final class ScreenAdapter {

    private static final float DESIGN_HEIGHT = 1080f;
    /**
     * Stays 1 until initScreenMetrics runs, so earlier calls return design pixels unchanged.
     */
    private static float heightScale = 1f;

    private ScreenAdapter() {
    }

    /**
     * Reads the screen size; call once the application exists.
     */
    public static void initScreenMetrics() {
        heightScale = YogaApplication.instance.getResources().getDisplayMetrics().heightPixels / DESIGN_HEIGHT;
    }

    /**
     * A height of the design in pixels of this screen, e.g. 4 on a 540 pixel high screen gives 2.
     */
    public static int adaptHeight(int designPx) {
        // On a 720 pixel high screen the factor is 0.667, so a design height of 100 becomes 67
        // after rounding.
        return Math.round(designPx * heightScale);
    }
}
