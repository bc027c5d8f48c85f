/*
 * Subclass of LinearLayout2 that adds nothing; each of its three constructors only hands its
 * arguments to the matching superclass constructor, so it can be used from code or from XML.
 */
package com.dalsaria.yoga.control.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.LinearLayout2;

public class FitLinearLayout extends LinearLayout2 {

    public FitLinearLayout(Context context) {
        super(context);
    }

    public FitLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
