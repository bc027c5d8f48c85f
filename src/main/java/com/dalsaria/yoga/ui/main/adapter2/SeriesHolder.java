/*
 * Renders one series row: a title plus a horizontal list of plan cards. Each holder owns its own
 * ExerciseItemModel, wrapped in a SingleTypeAdapter. On bind it refills that store from the
 * SeriesGroupModel at the row's position in the shared BaseListAdapter. It also records the row
 * index, so the nested cards can tell whether they sit in the first row.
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
import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.ui.base.adapter.SingleTypeAdapter;
import com.dalsaria.yoga.ui.main.items.adapter.ExerciseItemModel;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;
import com.dalsaria.yoga.ui.main.course.model.SeriesGroupModel;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class SeriesHolder extends BaseViewHolder {

    private FitTextView titleText;
    private FitHorizontalRecyclerView planRecycler;

    private ExerciseItemModel planStore;

    private BaseListAdapter<BaseSeriesModel> seriesSource;

    public SeriesHolder(ViewGroup parent, BaseListAdapter<BaseSeriesModel> dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_series_item_b, parent, false));
        this.seriesSource = dataSource;

        titleText = (FitTextView) itemView.findViewById(R.id.adapter_series_item_b_title_tv);
        planRecycler = (FitHorizontalRecyclerView) itemView.findViewById(R.id.adapter_series_item_b_plan_recycler_view);

        // A new store per holder means rows never share plan lists, and rebinding only replaces
        // this store's items.
        planStore = new ExerciseItemModel();
        planRecycler.setAdapter(SingleTypeAdapter.create(planStore));

        planRecycler.setLeftSpace(81);
        planRecycler.setRightSpace(81);
        planRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item, including the last, gets a right gap of 12 units, scaled to the
                // screen width by ScreenFitter.
                outRect.right = ScreenFitter.getInstance().scaleX(12);
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder vh, SeizePosition positions) {
        BaseSeriesModel model = seriesSource.getList().get(positions.getSubSourcePosition());
        // Only SeriesGroupModel rows carry plans. For any other model type the store keeps its
        // previous items, while the title is still updated.
        if (model instanceof SeriesGroupModel) {
            planStore.setItems(((SeriesGroupModel) model).getItems());
            planStore.notifyDataSetChanged();
            // This row index is the value PlanItemHolder compares with 0 when the up key is
            // pressed.
            planStore.setPosition(positions.getSubSourcePosition());
        }

        titleText.setText(model.getValue().getTitle());
    }

}
