// Stands in for com.dalsaria.dangbeipaysdknew.common.util.LayoutParamsFactory (maker's payment SDK,
// not served): RelativeLayout params placed by left/top margins.
package com.dalsaria.dangbeipaysdknew.common.util;

import android.widget.RelativeLayout;

public final class LayoutParamsFactory {

    private LayoutParamsFactory() {
    }

    /**
     * Width and height may be MATCH_PARENT (-1) or WRAP_CONTENT (-2). Values are design sizes
     * scaled by ScreenScaler unless pixels is true.
     */
    public static RelativeLayout.LayoutParams create(int x, int y, int width, int height, boolean pixels) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size(width, pixels), size(height, pixels));
        params.leftMargin = pixels ? x : ScreenScaler.scale(x);
        params.topMargin = pixels ? y : ScreenScaler.scale(y);
        return params;
    }

    private static int size(int value, boolean pixels) {
        return value < 0 || pixels ? value : ScreenScaler.scale(value);
    }
}
