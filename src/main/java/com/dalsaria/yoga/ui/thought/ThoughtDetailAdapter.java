/*
 * Adapter for the thought track list with a single row type. Every holder gets the same
 * BaseListAdapter and click listener, and reads the list at bind time.
 */
package com.dalsaria.yoga.ui.thought;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.ui.thought.item.ThoughtDetailItem;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.adapter.BaseAdapter;

/**
 * Every track row is a ThoughtDetailViewHolder over the same list; row clicks go to the listener.
 */
public class ThoughtDetailAdapter extends BaseAdapter {
    /**
     * Shared by reference with every holder, so list changes show on the next bind without
     * copying.
     */
    private BaseListAdapter<ThoughtDetailItem> dataSource;
    private ThoughtDetailViewHolder.ItemClickListener listener;

    public ThoughtDetailAdapter(Context context, BaseListAdapter<ThoughtDetailItem> dataSource,
                                ThoughtDetailViewHolder.ItemClickListener listener) {
        super(context);
        this.dataSource = dataSource;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        // No view type is passed in, so every row uses the same ThoughtDetailViewHolder layout.
        return new ThoughtDetailViewHolder(parent, dataSource, listener);
    }
}
