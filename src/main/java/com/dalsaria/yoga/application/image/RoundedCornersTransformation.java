/*
 * Glide transformation that draws the source, at its own size, as an anti-aliased rectangle with
 * rounded corners into a pooled or newly made ARGB_8888 bitmap. The radius is fixed in pixels when
 * the transformation is built, and it is folded into the cache id.
 */
package com.dalsaria.yoga.application.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    private float radius;// 圆角

    public RoundedCornersTransformation(Context context, int radiusDp) {
        super(context);
        // Converts dp to pixels with the system display density; with density 3.0 and radiusDp 2
        // the radius is 6 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
    }

    private Bitmap roundedCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The output matches the source size; outWidth and outHeight are not used.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());

        // The radius is the same on both axes, giving circular corners on the full-bitmap
        // rectangle.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundedCrop(pool, toTransform);
    }

    @Override
    public String getId() {
        // Appending the rounded radius keeps transforms with different radii apart in the cache,
        // so a 6 px radius gives the class name plus "6". Radii that round to the same integer
        // share an id.
        return getClass().getName() + Math.round(radius);
    }

}
