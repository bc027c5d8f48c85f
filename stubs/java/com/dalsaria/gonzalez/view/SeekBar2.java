// Stand-in for the gonzalez screen-scaling library (no registry serves it), from the app's calls.
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The seek bar base of the app's FitSeekBar. */
public class SeekBar2 extends SeekBar {
    public SeekBar2(Context context) {
        super(context);
    }

    public SeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
