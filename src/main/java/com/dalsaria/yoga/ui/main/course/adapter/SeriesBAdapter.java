/*
 * A seizerecyclerview adapter that creates a SeriesMusicViewHolder for every item and hands each
 * one the same BaseListAdapter of series models. The holder type is fixed, with no choice made per
 * item.
 */
package com.dalsaria.yoga.ui.main.course.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.ui.main.adapter2.SeriesMusicViewHolder;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;
import com.wangjie.seizerecyclerview.adapter.BaseAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class SeriesBAdapter extends BaseAdapter {
    private BaseListAdapter<BaseSeriesModel> dataSource;

    public SeriesBAdapter(Context context, BaseListAdapter<BaseSeriesModel> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SeriesMusicViewHolder(parent, dataSource);
    }
}
