/*
 * A RelativeLayout2 subclass that also implements FullscreenContainer. Its constructors only pass
 * their arguments to the superclass constructors. It overrides the child attach and detach methods
 * with plain super calls, so the only change from the superclass is the access level of those two
 * methods.
 */
package com.dalsaria.yoga.control.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.hqplayer.widget.FullscreenContainer;
import com.dalsaria.palaemon.layout.RelativeLayout2;

public class FitRelativeLayout extends RelativeLayout2 implements FullscreenContainer {

    public FitRelativeLayout(Context context) {
        super(context);
    }

    public FitRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ViewGroup declares this method protected; overriding it as public with a plain super call
     * makes it callable from other classes without changing what it does.
     */
    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    /**
     * Widened from protected to public in the same way as attachViewToParent; the detach still
     * goes entirely through the superclass.
     */
    @Override
    public void detachViewFromParent(int index) {
        super.detachViewFromParent(index);
    }

}
