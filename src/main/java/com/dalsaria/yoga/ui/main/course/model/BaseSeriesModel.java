/*
 * An abstract base for series rows: it wraps a SeriesItem in a ValueHolder and adds mutable focus
 * and position state. Each concrete subclass returns one of the bit-pattern constants from
 * getFlags.
 */
package com.dalsaria.yoga.ui.main.course.model;

import android.support.annotation.NonNull;

import com.dalsaria.yoga.provider.logic.value.ValueHolder;
import com.dalsaria.yoga.provider.dal.net.http.entity.SeriesItem;

public abstract class BaseSeriesModel extends ValueHolder<SeriesItem> {

    /**
     * These are ten-bit binary literals that concrete models return from getFlags. Several of them
     * share set bits: TYPE_A and TYPE_B both have bit 0 and bits 5 to 7 set.
     */
    public static final int TYPE_A = 0b1111100001;
    public static final int TYPE_B = 0b0011100001;
    public static final int TYPE_C = 0b0000011111;
    public static final int TYPE_E = 0b1011000001;
    public static final int TYPE_F = 0b1011110100;
    public static final int TYPE_G = 0b0110111110;

    /**
     * These fields are public as well as having accessors, so code can change them directly
     * without going through the setters.
     */
    public boolean focused;
    public int position;

    public BaseSeriesModel(@NonNull SeriesItem value) {
        super(value);
    }

    public SeriesItem getSeriesItem() {
        return getValue();
    }

    public boolean getFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
