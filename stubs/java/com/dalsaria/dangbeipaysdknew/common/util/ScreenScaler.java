// Stands in for com.dalsaria.dangbeipaysdknew.common.util.ScreenScaler (maker's payment SDK, not
// served): scales sizes of the 1920-wide design to the screen.
package com.dalsaria.dangbeipaysdknew.common.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenScaler {

    private static final float DESIGN_WIDTH = 1920f;

    private static volatile float ratio;

    private ScreenScaler() {
    }

    /** Takes the screen size from the activity. */
    public static void adapt(Activity activity) {
        ratio = ratioOf(activity.getResources().getDisplayMetrics());
    }

    /** A design size in pixels on this screen. */
    public static int scale(int designSize) {
        if (ratio == 0) {
            ratio = ratioOf(Resources.getSystem().getDisplayMetrics());
        }
        return Math.round(designSize * ratio);
    }

    private static float ratioOf(DisplayMetrics metrics) {
        int width = Math.max(metrics.widthPixels, metrics.heightPixels);
        return width > 0 ? width / DESIGN_WIDTH : 1f;
    }
}
