/*
 * blur reads the bitmap into an int array and runs average over the rows and then the columns,
 * twice, switching between the pixels and buffer arrays, and then writes the result back. average
 * keeps a running sum per channel over a sliding window, so each pixel costs one add and one
 * subtract whatever the radius.
 */
package com.dalsaria.yoga.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap as a stack blur does: each pixel becomes the average of its neighbours within
 * radius, nearer ones weighing more (a box average run twice across and twice down gives that
 * triangle weighting).
 */
public final class StackBlur {

    private StackBlur() {
    }

    /**
     * Blurs into source itself when canReuse is set and source can be changed, else into a copy.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuse) {
        // A copy is always ARGB_8888 and mutable, so setPixels can write into it; with canReuse on
        // a mutable source, the caller's own bitmap is changed in place.
        Bitmap bitmap = canReuse && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns the bitmap, which may be a copy, without blurring it.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Two full-size arrays: each average reads one array and writes the other, and the column
        // pass writes back into pixels, which setPixels then uses.
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            average(pixels, buffer, w, h, radius, 1, w);
            average(buffer, pixels, h, w, radius, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each of the lines lines of length length (neighbours step apart, lines lineStep
     * apart) over 2 * radius + 1 pixels, repeating the edge pixels beyond the ends.
     */
    private static void average(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Fills the window for pixel 0 with clamped indices, so the first pixel of the line
            // counts radius + 1 times.
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + clamp(i, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
                int gone = in[base + clamp(i - radius, length) * step];
                int come = in[base + clamp(i + radius + 1, length) * step];
                // Slides the window: the pixel leaving on the left is subtracted and the one
                // entering on the right is added, both clamped at the ends of the line.
                a += (come >>> 24) - (gone >>> 24);
                r += ((come >> 16) & 0xff) - ((gone >> 16) & 0xff);
                g += ((come >> 8) & 0xff) - ((gone >> 8) & 0xff);
                b += (come & 0xff) - (gone & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : i >= length ? length - 1 : i;
    }
}
