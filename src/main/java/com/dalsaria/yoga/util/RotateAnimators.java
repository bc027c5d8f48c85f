/*
 * Builds rotation animators without starting them: an endless linear spin through a full turn
 * every 10 seconds, and a pair of 600 ms tilts from 0 to 33 degrees and back, each pivoting on the
 * view's top-left corner.
 */
package com.dalsaria.yoga.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dalsaria.yoga.control.view.FitImageView;

public class RotateAnimators {

    public static ObjectAnimator createSpinAnimator(View target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f);
        animator.setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        // INFINITE repeat with a 0 to 360 range and a linear interpolator makes each turn join the
        // next without a visible pause.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    public static ObjectAnimator createFlipInAnimator(FitImageView target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", 0f, 33f);
        // The pivot is set on the view as soon as the animator is created, not when it starts, so
        // the view's pivot moves to (0,0) right away.
        target.setPivotX(0);
        target.setPivotY(0);
        animator.setDuration(600);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    public static ObjectAnimator createFlipOutAnimator(FitImageView target) {
        // The same pivot and duration as createFlipInAnimator, run in reverse, so playing the pair
        // brings the view back to 0 degrees.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", 33f, 0f);
        target.setPivotX(0);
        target.setPivotY(0);
        animator.setDuration(600);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
