/*
 * Loads images with Glide: init sets Glide up with the application context, and loadImage ties
 * each load to the ImageView's own context.
 */
package com.dalsaria.yoga.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Pictures loaded with Glide.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Sets Glide up for the application, so the first screen does not pay for it.
     */
    public static void init(Context context) {
        // The application context keeps the Glide singleton from holding on to an activity.
        Glide.get(context.getApplicationContext());
    }

    /**
     * Shows placeholderRes while url loads and when it fails (or is empty).
     */
    public static void loadImage(String url, ImageView imageView, int placeholderRes) {
        // Glide.with on the view's context binds the request to that screen's lifecycle; SOURCE
        // caches the downloaded original rather than resized copies.
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }
}
