/*
 * Renders one titled row of the course list that holds its own horizontal list of training plans.
 * The holder builds a MyPlanItemModel and nested adapter once and reuses them for every bind.
 * Binding swaps in the series' plan list, records the row index that MyPlanViewHolder reads for
 * up-navigation, and forces the row title to a fixed text.
 */
package com.dalsaria.yoga.ui.main.adapter2;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.dal.net.http.entity.SeriesItem;
import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.ui.base.adapter.SingleTypeAdapter;
import com.dalsaria.yoga.ui.main.items.adapter.MyPlanItemModel;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class SeriesPlanViewHolder extends BaseViewHolder {

    private BaseListAdapter<BaseSeriesModel> seriesAdapter;

    private FitTextView titleTextView;
    private FitHorizontalRecyclerView planRecyclerView;
    /**
     * Shared with each MyPlanViewHolder in the nested list, which reads the items and the row
     * index from it.
     */
    private MyPlanItemModel planAdapter;

    public SeriesPlanViewHolder(ViewGroup parent, BaseListAdapter<BaseSeriesModel> seriesAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_series_item_a, parent, false));
        this.seriesAdapter = seriesAdapter;

        titleTextView = (FitTextView) itemView.findViewById(R.id.adapter_series_item_a_title_tv);
        planRecyclerView = (FitHorizontalRecyclerView) itemView.findViewById(R.id.adapter_series_item_a_plan_recycler_view);
        planAdapter = new MyPlanItemModel();
        planRecyclerView.setAdapter(SingleTypeAdapter.create(planAdapter));
        planRecyclerView.setLeftSpace(81);
        planRecyclerView.setRightSpace(81);
        planRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every child gets a right gap of 12 scaled through ScreenFitter, narrower than
                // the music row's 26.
                outRect.right = ScreenFitter.getInstance().scaleX(12);
            }
        });

    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizeGuestureEvent) {
        SeriesItem item = seriesAdapter.getList().get(seizeGuestureEvent.getSubSourcePosition()).getSeriesItem();
        planAdapter.setItems(item.getMyPlanItemList());
        planAdapter.notifyDataSetChanged();
        planAdapter.setPosition(seizeGuestureEvent.getSubSourcePosition());
        // The title is overwritten on the shared SeriesItem before display, so every row bound
        // here shows the same fixed text whatever the series title was.
        setDefaultTitle(item);
        titleTextView.setText(item.getTitle());
    }

    /**
     * Changes the model itself, not just the view, so other code that later reads this
     * SeriesItem's title sees the fixed text too.
     */
    private void setDefaultTitle(SeriesItem item) {
        item.setTitle("我的训练计划");
    }
}
