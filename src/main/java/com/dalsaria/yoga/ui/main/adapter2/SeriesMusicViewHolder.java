/*
 * Renders one titled row of the course list that holds its own horizontal list of music items.
 * Each holder builds one MusicItemModel and nested adapter in its constructor and reuses them
 * across binds. Binding swaps in the series' music list and records the row index on the model,
 * which MusicViewHolder reads to decide whether up-navigation leaves for the top bar.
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
import com.dalsaria.yoga.provider.dal.net.http.entity.MusicItem;
import com.dalsaria.yoga.provider.dal.net.http.entity.SeriesItem;
import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.ui.base.adapter.SingleTypeAdapter;
import com.dalsaria.yoga.ui.main.items.adapter.MusicItemModel;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

public class SeriesMusicViewHolder extends BaseViewHolder {

    /**
     * Outer list of series; the holder's sub-source position indexes into it.
     */
    private BaseListAdapter<BaseSeriesModel> seriesAdapter;

    private FitTextView titleTextView;
    private FitHorizontalRecyclerView planRecyclerView;
    private MusicItemModel musicAdapter;

    public SeriesMusicViewHolder(ViewGroup parent, BaseListAdapter<BaseSeriesModel> seriesAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_series_item_d, parent, false));
        this.seriesAdapter = seriesAdapter;

        titleTextView = (FitTextView) itemView.findViewById(R.id.adapter_series_item_d_title_tv);
        planRecyclerView = (FitHorizontalRecyclerView) itemView.findViewById(R.id.adapter_series_item_d_plan_recycler_view);
        // One item model per row holder, so rebinding a recycled row replaces the previous series'
        // items.
        musicAdapter = new MusicItemModel();
        planRecyclerView.setAdapter(SingleTypeAdapter.create(musicAdapter));
        planRecyclerView.setLeftSpace(81);
        planRecyclerView.setRightSpace(81);
        planRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every child, including the last, gets a right gap of 26 scaled through
                // ScreenFitter; left, top and bottom stay 0.
                outRect.right = ScreenFitter.getInstance().scaleX(26);
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizeGuestureEvent) {
        SeriesItem item = seriesAdapter.getList().get(seizeGuestureEvent.getSubSourcePosition()).getSeriesItem();
        List<MusicItem> musicItems = item.getMusicItemList();
        // Items are set and the nested list refreshed before the row index is updated; children
        // read the index only at key time, so the index is current by then.
        musicAdapter.setItems(musicItems);
        musicAdapter.notifyDataSetChanged();
        musicAdapter.setPosition(seizeGuestureEvent.getSubSourcePosition());
        titleTextView.setText(item.getTitle());
    }
}
