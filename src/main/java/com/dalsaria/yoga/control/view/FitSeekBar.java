package com.dalsaria.yoga.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.SeekBar2;

/**
 * Name: FitSeekBar
 * Des : 自定义SeekBar。
 */
public class FitSeekBar extends SeekBar2 {

    /**
     * Like the other two constructors, only forwards to SeekBar2; the class adds no behavior of
     * its own.
     */
    public FitSeekBar(Context context) {
        super(context);
    }

    public FitSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
