/*
 * Resolves resources through the YogaApplication.instance context, so every method needs the
 * application to exist first. It also picks default cover pictures by index and recycles bitmaps.
 */
package com.dalsaria.yoga.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.application.YogaApplication;

/**
 * Resources of the application: strings, drawables, colours, the six default pictures shown
 * while a cover loads, and bitmap recycling.
 */
public final class ResUtils {

    /**
     * Six entries, indices 0 to 5; the order matters only for the index that callers pass.
     */
    private static final int[] DEFAULT_IMAGES = {
            R.drawable.ic_default_pic_0,
            R.drawable.ic_default_pic_1,
            R.drawable.ic_default_pic_2,
            R.drawable.ic_default_pic_3,
            R.drawable.ic_default_pic_4,
            R.drawable.ic_default_pic_5
    };

    private ResUtils() {
    }

    public static String getString(int resId) {
        return YogaApplication.instance.getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(YogaApplication.instance, resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(YogaApplication.instance, resId);
    }

    /**
     * Default picture number index (0..5): callers pass a card position modulo 6 or a random
     * number below 6.
     */
    public static int getDefaultImageRes(int index) {
        // An index outside 0..5 throws ArrayIndexOutOfBoundsException.
        return DEFAULT_IMAGES[index];
    }

    public static void recycleBitmaps(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            // Null and already recycled bitmaps are skipped, so the same bitmap can be passed
            // twice; once recycled, a bitmap can no longer be drawn.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
