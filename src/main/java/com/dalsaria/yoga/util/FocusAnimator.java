/*
 * Shows or removes a card's focus gif by calling Glide from animateFocus each time the card's
 * focus changes; all the state lives in the ImageView passed in.
 */
package com.dalsaria.yoga.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The moving picture (gif) a card plays over its cover while it has the focus.
 */
public final class FocusAnimator {

    private FocusAnimator() {
    }

    /**
     * With the focus and a gif url the gif plays in gifImage; otherwise gifImage is cleared and
     * hidden, and the cover shows again.
     */
    public static void animateFocus(Context context, String gifUrl, ImageView gifImage, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(gifUrl)) {
            gifImage.setVisibility(View.VISIBLE);
            // SOURCE keeps the downloaded gif in Glide's disk cache, so focusing the same card
            // again can load it from disk.
            Glide.with(context)
                    .load(gifUrl)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(gifImage);
        } else {
            // Clearing cancels a load that is still in flight, so a gif that arrives after the
            // focus has left is not shown.
            Glide.clear(gifImage);
            gifImage.setImageDrawable(null);
            gifImage.setVisibility(View.GONE);
        }
    }
}
