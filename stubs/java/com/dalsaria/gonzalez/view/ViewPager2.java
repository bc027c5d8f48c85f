// Stand-in for the gonzalez screen-scaling library (no registry serves it), from the app's calls.
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The view pager base of the app's FitViewPager. */
public class ViewPager2 extends ViewPager {
    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
