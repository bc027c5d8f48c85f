/*
 * Shared image-loading objects. The circle transform and the white placeholder are built when this
 * class loads, so YogaApplication.instance must already be set. The 2 dp rounded transform is
 * built on first access through LazyHolder.
 */
package com.dalsaria.yoga.application.image;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.dalsaria.xfunc.holder.LazyHolder;
import com.dalsaria.yoga.application.YogaApplication;

public class ImageConstants {

    public static final CircleTransformation circleTransform = new CircleTransformation(YogaApplication.instance);

    public static final Drawable placeholder = new ColorDrawable(Color.WHITE);

    public static final LazyHolder<RoundedCornersTransformation> roundedTransform = new LazyHolder<>(() -> new RoundedCornersTransformation(YogaApplication.instance.getApplicationContext(), 2));

}
