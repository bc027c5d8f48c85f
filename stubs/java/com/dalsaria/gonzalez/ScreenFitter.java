// Stand-in for the gonzalez screen-scaling library (no registry serves it), from the app's calls.
package com.dalsaria.gonzalez;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales design-size values (a 1920x1080 design) to the screen: x values by screen width / 1920,
 * y values by screen height / 1080, uniform values by the smaller of the two.
 */
public final class ScreenFitter {
    private static final int DESIGN_WIDTH = 1920;
    private static final int DESIGN_HEIGHT = 1080;
    private static final ScreenFitter INSTANCE = new ScreenFitter();

    private int screenWidth;
    private int screenHeight;

    private ScreenFitter() {
    }

    public static ScreenFitter getInstance() {
        return INSTANCE;
    }

    public void init(DisplayMetrics metrics) {
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** Until init is called the system display is used. */
    private void ensureInit() {
        if (screenWidth <= 0 || screenHeight <= 0) {
            init(Resources.getSystem().getDisplayMetrics());
        }
    }

    public int getDesignWidth() {
        return DESIGN_WIDTH;
    }

    public int getScreenWidth() {
        ensureInit();
        return screenWidth;
    }

    private static int round(float value) {
        return Math.round(value);
    }

    public int scaleX(int designPx) {
        ensureInit();
        return round(designPx * (float) screenWidth / DESIGN_WIDTH);
    }

    public int scaleY(int designPx) {
        ensureInit();
        return round(designPx * (float) screenHeight / DESIGN_HEIGHT);
    }

    public int scale(int designPx) {
        ensureInit();
        float factor = Math.min((float) screenWidth / DESIGN_WIDTH, (float) screenHeight / DESIGN_HEIGHT);
        return round(designPx * factor);
    }

    /**
     * Sets the view's size and margins from design values. Negative sizes (MATCH_PARENT,
     * WRAP_CONTENT) are kept as they are.
     */
    public void setLayout(View view, int width, int height,
            int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(width, height);
        }
        params.width = width < 0 ? width : scaleX(width);
        params.height = height < 0 ? height : scaleY(height);
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params)
                    .setMargins(scaleX(left), scaleY(top), scaleX(right), scaleY(bottom));
        }
        view.setLayoutParams(params);
    }
}
