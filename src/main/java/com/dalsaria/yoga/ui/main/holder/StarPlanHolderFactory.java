/*
 * Supplies row holders for a seizerecyclerview adapter: each onCreateViewHolder call builds a new
 * SeriesViewHolder in the given parent and hands it the one BaseListAdapter listener from
 * construction, so every row reports to the same listener.
 */
package com.dalsaria.yoga.ui.main.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;
import com.dalsaria.yoga.ui.main.plan.holder.SeriesViewHolder;
import com.wangjie.seizerecyclerview.adapter.BaseAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class StarPlanHolderFactory extends BaseAdapter {

    private BaseListAdapter<BaseSeriesModel> listener;

    public StarPlanHolderFactory(Context context, BaseListAdapter<BaseSeriesModel> listener1) {
        super(context);
        listener = listener1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new SeriesViewHolder(viewGroup, listener);
    }
}
