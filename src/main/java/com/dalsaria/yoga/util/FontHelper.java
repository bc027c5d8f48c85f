/*
 * Holds one bold sans-serif Typeface for the whole app behind a singleton, and wraps texts so that
 * one substring is drawn in it and at a larger size.
 */
package com.dalsaria.yoga.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * The typeface of prices, durations and day counts, and prices set in that typeface inside a
 * sentence.
 */
public final class FontHelper {

    /**
     * Created when the class loads, so the typeface is made once and every caller shares it.
     */
    private static final FontHelper INSTANCE = new FontHelper();

    private final Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);

    private FontHelper() {
    }

    public static FontHelper getInstance() {
        return INSTANCE;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * The first occurrence of highlight inside text is set in the typeface and drawn larger, e.g.
     * ("¥198 开通超级会员", "198"). Without such an occurrence the text stays plain.
     */
    public SpannableString buildSpannable(String text, String highlight) {
        SpannableString spannable = new SpannableString(text);
        // A null or empty highlight counts as not found, because indexOf("") would be 0; a
        // highlight that does not occur gives -1.
        int start = highlight == null || highlight.isEmpty() ? -1 : text.indexOf(highlight);
        if (start >= 0) {
            // For ("¥198 开通超级会员", "198") start is 1 and end is 4, so both spans cover exactly the
            // three digits; 1.4f draws them at 140% of the surrounding size.
            int end = start + highlight.length();
            spannable.setSpan(new TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(1.4f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
