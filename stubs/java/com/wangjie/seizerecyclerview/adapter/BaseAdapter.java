// Stand-in for the SeizeRecyclerView library (no registry serves it), from the app's calls.
package com.wangjie.seizerecyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.BaseViewHolder;

/**
 * Creates the holders of one view type of a
 * {@link com.wangjie.seizerecyclerview.MultiSeizeAdapter}.
 * A subclass overrides {@link #onCreateViewHolder(ViewGroup)}.
 */
public abstract class BaseAdapter {
    private final Context context;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        throw new IllegalStateException(getClass().getName() + " creates no view holder");
    }
}
