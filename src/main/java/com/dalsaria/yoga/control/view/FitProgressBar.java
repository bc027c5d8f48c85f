/*
 * A ProgressBar subclass that only forwards its three constructor forms to the superclass and adds
 * nothing else.
 */
package com.dalsaria.yoga.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.ProgressBar;

public class FitProgressBar extends ProgressBar {

    public FitProgressBar(Context context) {
        super(context);
    }

    public FitProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
