/*
 * Wraps one non-null String in a ValueHolder and adds no state.
 */
package com.dalsaria.yoga.ui.detail.item;

import android.support.annotation.NonNull;

import com.dalsaria.yoga.provider.logic.value.ValueHolder;

public class StringItem extends ValueHolder<String> {
    public StringItem(@NonNull String value) {
        super(value);
    }
}
