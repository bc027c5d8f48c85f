/*
 * Shows one series as a titled row holding a horizontal list of plan cards, and passes the cards'
 * events on to the outer SeriesAdapter's listener. Each holder creates its own PlanItemAdapter for
 * the inner list and registers itself as that adapter's listener, so PlanItemViewHolder's up-key
 * and click callbacks arrive here. Binding copies the row's plan list into the inner adapter. An
 * up key on the first row becomes a request for top focus, and a plan click is reported together
 * with the series' thid.
 */
package com.dalsaria.yoga.ui.main.fragment.basic.holder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.dal.http.pojo.SeriesItem;
import com.dalsaria.yoga.ui.base.adapter.AdapterWrapper;
import com.dalsaria.yoga.ui.main.fragment.basic.adapter.PlanItemAdapter;
import com.dalsaria.yoga.ui.main.fragment.basic.adapter.SeriesAdapter;
import com.dalsaria.yoga.ui.main.fragment.basic.model.PlanSeriesData;
import com.dalsaria.yoga.ui.main.fragment.basic.model.SeriesItemData;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * 首页 Series ViewHolder
 */

public class PlanSeriesItemViewHolder extends BaseViewHolder implements PlanItemAdapter.SeriesClickListener, FocusableHolder {

    @BindView(R.id.adapter_series_item_b_title_tv)
    FitTextView titleTv;

    @BindView(R.id.adapter_series_item_b_plan_recycler_view)
    FitHorizontalRecyclerView planRecyclerView;

    /**
     * Outer adapter: holds the row data and the listener that receives requestTopFocus and
     * onSeriesPlanClick.
     */
    private SeriesAdapter dataAdapter;

    /**
     * Inner adapter owned by this holder, kept across rebinds of the row.
     */
    private PlanItemAdapter seriesAdapter;

    public PlanSeriesItemViewHolder(ViewGroup viewGroup, SeriesAdapter adapter) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_series_item_b, viewGroup, false));
        ButterKnife.bind(this, itemView);

        dataAdapter = adapter;
        seriesAdapter = new PlanItemAdapter();
        seriesAdapter.setListener(this);

        AdapterWrapper wrapper = AdapterWrapper.wrap(seriesAdapter);
        planRecyclerView.setAdapter(wrapper);
        planRecyclerView.setLeftSpace(81);
        planRecyclerView.setRightSpace(69);

        planRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every card, the last one included, gets the same right gap: 12 scaled through
                // ScreenFitter.
                outRect.right = ScreenFitter.getInstance().scaleX(12);
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition info) {
        int position = info.getSubSourcePosition();
        SeriesItemData data = (SeriesItemData) dataAdapter.getList().get(position);
        // Only PlanSeriesData carries a plan list; for other SeriesItemData types the inner
        // adapter keeps the list it already had, and only the title changes.
        if (data instanceof PlanSeriesData) {
            seriesAdapter.setList(((PlanSeriesData) data).getPlanList());
            seriesAdapter.notifyDataSetChanged();
        }
        titleTv.setText(data.getSeriesItem().getTitle());
    }

    @Override
    public void requestDefaultFocus() {
        // Posted so the lookup runs after pending layout; if position 0 has no holder yet, no card
        // gets focus.
        planRecyclerView.post(() -> {
            FocusableHolder holder = (FocusableHolder) planRecyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                holder.requestDefaultFocus();
            }
        });
    }

    @Override
    public boolean onItemKeyUp() {
        // Only the row at position 0, and only when a listener exists, consumes the up key; other
        // rows return false, so the card leaves the key unconsumed.
        if (dataAdapter.getListener() != null && getSeizePosition().getSubSourcePosition() == 0) {
            dataAdapter.getListener().requestTopFocus();
            return true;
        }
        return false;
    }

    @Override
    public void onPlanClick(String titleLong) {
        if (dataAdapter.getListener() != null) {
            int position = getSeizePosition().getSubSourcePosition();
            SeriesItem item = ((SeriesItemData) dataAdapter.getList().get(position)).getSeriesItem();
            dataAdapter.getListener().onSeriesPlanClick(item.getThid(), titleLong);
        }
    }
}
