/*
 * A TextView2 subclass whose constructors only forward their arguments; FitMarqueeTextView and the
 * other views in this package build on it.
 */
package com.dalsaria.yoga.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.TextView2;

public class FitTextView extends TextView2 {

    public FitTextView(Context context) {
        super(context);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
