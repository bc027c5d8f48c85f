/*
 * Shows one series row: a title above a horizontal RecyclerView of plan cards. Each holder owns
 * one PlanSection, created in the constructor. Binding swaps that section's items to those of the
 * series at the bound index and stores the index. The inner PlanViewHolders later read that index
 * to decide where pressing up sends focus.
 */
package com.dalsaria.yoga.ui.main.plan.holder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.ui.base.adapter.SingleTypeAdapter;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;
import com.dalsaria.yoga.ui.main.model.SeriesSection;
import com.dalsaria.yoga.ui.main.plan.section.PlanSection;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * Describe ：系列VIEWHOLDER
 */
public class SeriesViewHolder extends BaseViewHolder {

    /**
     * Outer adapter; its list is indexed by the sub-source position at bind time.
     */
    private BaseListAdapter<BaseSeriesModel> section;

    private FitTextView titleText;
    private FitHorizontalRecyclerView planRecycler;

    /**
     * Inner adapter, reused for every series this holder is bound to.
     */
    private PlanSection planAdapter;

    public SeriesViewHolder(ViewGroup parent, BaseListAdapter<BaseSeriesModel> section) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_series_item_b, parent, false));

        this.section = section;

        titleText = (FitTextView) itemView.findViewById(R.id.adapter_series_item_b_title_tv);
        planRecycler = (FitHorizontalRecyclerView) itemView.findViewById(R.id.adapter_series_item_b_plan_recycler_view);

        planAdapter = new PlanSection();
        planRecycler.setAdapter(SingleTypeAdapter.create(planAdapter));
        planRecycler.setLeftSpace(81);
        planRecycler.setRightSpace(81);
        // The decoration is added once here, because adding it during binding would stack another
        // offset on every rebind.
        planRecycler
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Every card, including the last, gets a right gap scaled for the screen
                        // through ScreenFitter.
                        outRect.right = ScreenFitter.getInstance().scaleX(12);
                    }
                });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {

        BaseSeriesModel seriesModel = section.getList().get(position.getSubSourcePosition());

        if (seriesModel instanceof SeriesSection) {
            SeriesSection chosenSection = (SeriesSection) seriesModel;

            // Items are replaced and the inner adapter is refreshed, because a recycled holder
            // still shows the previous series' cards.
            planAdapter.setItems(chosenSection.getItems());
            planAdapter.notifyDataSetChanged();
            // The inner cards read this row index when up is pressed; 0 marks the first series.
            planAdapter.setPosition(position.getSubSourcePosition());
        }

        // The title is set for every model type, while the inner row is updated only for a
        // SeriesSection.
        titleText.setText(seriesModel.getSeriesItem().getTitle());
    }
}
