/*
 * A ViewPager2 subclass with only the code and XML constructors, both forwarding to the
 * superclass.
 */
package com.dalsaria.yoga.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.ViewPager2;

public class FitViewPager extends ViewPager2 {

    public FitViewPager(Context context) {
        super(context);
    }

    public FitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
