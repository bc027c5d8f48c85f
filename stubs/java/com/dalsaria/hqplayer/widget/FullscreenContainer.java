// Stands in for com.dalsaria.hqplayer.widget.FullscreenContainer (maker's player library, not
// served): a ViewGroup that lets the player move itself in and out without a full remove/add.
package com.dalsaria.hqplayer.widget;

import android.view.View;
import android.view.ViewGroup;

public interface FullscreenContainer {

    void attachViewToParent(View child, int index, ViewGroup.LayoutParams params);

    void detachViewFromParent(int index);
}
