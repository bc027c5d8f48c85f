/*
 * Builds a blurred BitmapDrawable by first scaling the bitmap down by the shrink factor and then
 * running StackBlur with the blur radius on the smaller copy, which means less blur work.
 */
package com.dalsaria.yoga.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dalsaria.yoga.application.YogaApplication;

public class BitmapUtils {

    /**
     * 生成高斯模糊Drawable
     */
    public static BitmapDrawable createBlurDrawable(Bitmap bitmap, int shrink, int blur) {
        BitmapDrawable blurDrawable = null;
        try {
            // A null bitmap or any exception yields null. For example, a shrink of 0 divides by
            // zero, and a shrink larger than the bitmap's size gives a width of 0, which
            // createScaledBitmap rejects. A 1080x1920 bitmap with shrink 8 becomes 135x240.
            if (bitmap != null) {
                Bitmap shrinkBitmap = Bitmap.createScaledBitmap(bitmap,
                        bitmap.getWidth() / shrink,
                        bitmap.getHeight() / shrink,
                        true);
                Bitmap blurBitmap = StackBlur.blur(shrinkBitmap, blur, true);
                blurDrawable = new BitmapDrawable(YogaApplication.instance.getResources(), blurBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blurDrawable;
    }
}
