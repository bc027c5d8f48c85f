/*
 * Generic Serializable wrapper around one replaceable value, annotated non-null on entry and exit.
 */
package com.dalsaria.yoga.provider.logic.value;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * 持有一个值
 */
public class ValueHolder<T> implements Serializable {
    public final static int DEFAULT_COLOR = -214340;
    private T value;

    public ValueHolder(@NonNull T value) {
        this.value = value;
    }

    @NonNull
    public T getValue() {
        return value;
    }

    public void setValue(@NonNull T value) {
        this.value = value;
    }

    /**
     * Returns a constant 0; the class keeps no flag state.
     */
    public int getFlags() {
        return 0;
    }
}
