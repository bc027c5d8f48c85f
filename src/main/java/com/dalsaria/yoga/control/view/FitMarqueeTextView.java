/*
 * A single-line text view that scrolls its text as a marquee without end. Every constructor calls
 * enableMarquee after the superclass constructor, so all instances get the marquee settings
 * whether built in code or inflated from XML.
 */
package com.dalsaria.yoga.control.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class FitMarqueeTextView extends FitTextView {

    public FitMarqueeTextView(Context context) {
        super(context);
        enableMarquee();
    }

    public FitMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableMarquee();
    }

    public FitMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        enableMarquee();
    }

    /**
     * A repeat limit of -1 makes the marquee loop forever; the ellipsize mode only runs while the
     * view counts as focused, which isFocused below always reports.
     */
    private void enableMarquee() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setHorizontallyScrolling(false);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * Always reporting focus keeps the marquee scrolling even when another view really holds
     * focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
