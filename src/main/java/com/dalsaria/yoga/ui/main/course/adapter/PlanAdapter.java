/*
 * A seizerecyclerview adapter in which every holder is a BannerViewHolder reading the shared
 * series list. The adapter registers itself as each banner's action listener. It turns a banner
 * click into onRefresh on an optional OnPlanChangedListener, which does nothing until setListener
 * is called.
 */
package com.dalsaria.yoga.ui.main.course.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.ui.main.adapter2.BannerViewHolder;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;
import com.wangjie.seizerecyclerview.adapter.BaseAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class PlanAdapter extends BaseAdapter implements BannerViewHolder.OnBannerActionListener {
    private BaseListAdapter<BaseSeriesModel> dataSource;

    public PlanAdapter(Context context, BaseListAdapter<BaseSeriesModel> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        BannerViewHolder vHolder = new BannerViewHolder(parent, dataSource);
        vHolder.setActionListener(this);
        return vHolder;
    }

    /********************************刷新********************************/

    @Override
    public void onBannerClick() {
        // With no listener set, the banner click is simply dropped.
        if (null != listener) {
            listener.onRefresh();
        }
    }

    private OnPlanChangedListener listener;

    public void setListener(OnPlanChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Callback used by the banner click; it carries no arguments, so the receiver decides what to
     * reload.
     */
    public interface OnPlanChangedListener {
        void onRefresh();
    }
}
