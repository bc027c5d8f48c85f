/*
 * Glide transformation that centre-crops the source to a square whose side is the source's shorter
 * edge. It then paints that square as an anti-aliased circle into a pooled or newly made ARGB_8888
 * bitmap. The requested output size is ignored, so the result's side always equals the shorter
 * source edge.
 */
package com.dalsaria.yoga.application.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalsaria.yoga.util.ResUtils;

public class CircleTransformation extends BitmapTransformation {

    public CircleTransformation(Context context) {
        super(context);
    }

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Example: a 300x200 source gives size 200, x = 50 and y = 0, keeping the middle 200x200.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;  //在source中的x位移
        int y = (source.getHeight() - size) / 2; //y位移

        Bitmap bitmap = Bitmap.createBitmap(source, x, y, size, size);  //进行中心裁剪(从中心点开始裁剪)

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The cropped square and the result are both size x size, so the shader's pixels line up
        // with the circle without any matrix.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));  //进行pixel填充
        paint.setAntiAlias(true);   //抗锯齿
        // The circle is centred in the square and touches every edge; size 200 gives centre (100,
        // 100) and radius 100.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        //回收减少bitmap占用
        if (bitmap != source) {
            // createBitmap can hand back source itself, for example for an immutable square
            // source, so only a separate crop is recycled and the input is left intact.
            ResUtils.recycleBitmaps(bitmap);
        }
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    @Override
    public String getId() {
        // The id has no parameters because every instance draws the same way.
        return getClass().getName();
    }
}
