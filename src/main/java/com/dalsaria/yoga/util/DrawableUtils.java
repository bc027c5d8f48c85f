/*
 * Factory methods that build drawables in code: filled and stroked rounded rectangles with
 * per-corner radii, ovals, path outlines, pressed and normal state lists, and a tint helper. The
 * single-radius overloads delegate to the per-corner ones. The colour-based pressed-state overload
 * builds its two rectangles through createRoundRectDrawable and then wraps them with the
 * drawable-based overload.
 */
package com.dalsaria.yoga.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static ShapeDrawable createRoundRectDrawable(int color, int radius) {

        return createRoundRectDrawable(color, radius, radius, radius, radius);
    }

    public static ShapeDrawable createRoundRectDrawable(int color, float tl, float tr, float br, float bl) {

        // RoundRectShape takes eight values, an x and a y radius for each corner, going clockwise
        // from top-left. Repeating each value gives circular corners; a radius of 8 gives
        // {8,8,8,8,8,8,8,8}.
        float[] cornerRadii = new float[]{tl, tl, tr, tr, br, br, bl, bl};
        // Without an inset and inner radii the shape is a solid rounded rectangle rather than a
        // ring.
        RoundRectShape roundRectShape = new RoundRectShape(cornerRadii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setColor(color);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }

    public static ShapeDrawable createRoundRectStrokeDrawable(int color, float width, int radius) {

        return createRoundRectStrokeDrawable(color, width, radius, radius, radius, radius);
    }

    public static ShapeDrawable createRoundRectStrokeDrawable(int color, float width, int tl, int tr, int br, int bl) {

        // Same eight-value layout as the filled version; the int radii are widened to float.
        float[] cornerRadii = new float[]{tl, tl, tr, tr, br, br, bl, bl};
        RoundRectShape roundRectShape = new RoundRectShape(cornerRadii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setColor(color);
        drawable.getPaint().setStyle(Paint.Style.STROKE);
        drawable.getPaint().setAntiAlias(true);
        // Width is in pixels, and the stroke is centred on the outline, so half of it lies outside
        // the shape's edge.
        drawable.getPaint().setStrokeWidth(width);
        return drawable;
    }

    public static StateListDrawable createPressedStateDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches. The pressed-and-enabled entry must
        // therefore come before the empty set, which matches every state and would otherwise
        // always win.
        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static StateListDrawable createPressedStateDrawable(int normalColor, int pressedColor, int cornerRadius) {
        // Both rectangles use the same corner radius, so only the colour changes when the view is
        // pressed.
        return createPressedStateDrawable(createRoundRectDrawable(normalColor, cornerRadius),
                createRoundRectDrawable(pressedColor, cornerRadius));
    }

    public static ShapeDrawable createOvalDrawable(int color) {
        OvalShape ovalShape = new OvalShape();
        ShapeDrawable ovalDrawable = new ShapeDrawable(ovalShape);
        Paint paint = ovalDrawable.getPaint();
        paint.setColor(color);
        // OvalShape fills the drawable's bounds, so square bounds give a circle.
        paint.setStyle(Paint.Style.FILL);
        return ovalDrawable;
    }

    /**
     * 画path
     */
    public static ShapeDrawable createPathStrokeDrawable(Path path, int color, int width, int height) {
        // width and height are the path's reference size, which PathShape scales to the drawable's
        // bounds; a path drawn in 100x50 units laid over 200x100 bounds is doubled.
        PathShape pathShape = new PathShape(path, width, height);
        ShapeDrawable drawable = new ShapeDrawable(pathShape);
        Paint paint = drawable.getPaint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // The stroke width comes from ScreenAdapter.adaptHeight(4), not from the width argument,
        // which only sets the path's reference size.
        paint.setStrokeWidth(ScreenAdapter.adaptHeight(4));
        return drawable;
    }

    /**
     * 为drawable设置color，版本兼容
     */
    public static Drawable tintDrawable(Context context, Drawable drawable, int color, PorterDuff.Mode tintMode) {
        // mutate() gives this drawable its own state, so the colour filter does not carry over to
        // other drawables loaded from the same resource.
        Drawable wrappedDrawable = drawable.mutate();
        wrappedDrawable.setColorFilter(color, tintMode);
        // Below Lollipop the filtered drawable is drawn into a bitmap of its intrinsic size and
        // returned as a new BitmapDrawable. From Lollipop on, the filtered drawable itself is
        // returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Bitmap tintedBitmap = Bitmap.createBitmap(
                    wrappedDrawable.getIntrinsicWidth(),
                    wrappedDrawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_4444);
            // render the tinted drawable into the bitmap
            Canvas canvas = new Canvas(tintedBitmap);
            wrappedDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            wrappedDrawable.draw(canvas);
            wrappedDrawable = new BitmapDrawable(context.getResources(), tintedBitmap);
        }
        return wrappedDrawable;
    }
}
