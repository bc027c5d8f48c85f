/*
 * Shows a star series row: the teacher's avatar, name and summary above a horizontal RecyclerView
 * of StarPlanViewHolder cards. Each holder owns one StarPlanSection, created once in the
 * constructor. Binding points that section at the bound StarSeriesSection's items and records the
 * row index, which the inner cards read when up is pressed. A model of any other type changes
 * nothing, so the row keeps what it last showed.
 */
package com.dalsaria.yoga.ui.main.plan.holder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.dal.net.http.entity.SeriesItem;
import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.ui.base.adapter.SingleTypeAdapter;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;
import com.dalsaria.yoga.ui.main.model.StarSeriesSection;
import com.dalsaria.yoga.ui.main.plan.section.StarPlanSection;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * Describe ：明星系列VIEWHOLDER
 */
public class StarSeriesViewHolder extends BaseViewHolder {

    /**
     * Outer adapter; its list is indexed by the sub-source position of each bind.
     */
    private BaseListAdapter<BaseSeriesModel> section;

    private FitImageView avatarImage;
    private FitTextView nameText;
    private FitTextView summaryText;
    private FitHorizontalRecyclerView planRecycler;

    /**
     * Inner adapter, created once and refilled on every bind.
     */
    private StarPlanSection planAdapter;

    public StarSeriesViewHolder(ViewGroup parent, BaseListAdapter<BaseSeriesModel> section) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_star_series_item, parent, false));

        this.section = section;

        avatarImage = (FitImageView) itemView.findViewById(R.id.adapter_star_series_item_avatar_iv);
        nameText = (FitTextView) itemView.findViewById(R.id.adapter_star_series_item_name_tv);
        summaryText = (FitTextView) itemView.findViewById(R.id.adapter_star_series_item_summary_tv);
        planRecycler = (FitHorizontalRecyclerView) itemView.findViewById(R.id.adapter_star_series_item_recycler_view);

        planAdapter = new StarPlanSection();
        planRecycler.setAdapter(SingleTypeAdapter.create(planAdapter));
        planRecycler.setLeftSpace(81);
        planRecycler.setRightSpace(81);
        // Added once here, so rebinding a recycled holder does not add further offsets.
        planRecycler
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Each card, the last included, gets a right gap scaled by ScreenFitter.
                        outRect.right = ScreenFitter.getInstance().scaleX(12);
                    }
                });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {

        BaseSeriesModel seriesModel = section.getList().get(position.getSubSourcePosition());

        if (seriesModel instanceof StarSeriesSection) {
            StarSeriesSection chosenSection = (StarSeriesSection) seriesModel;

            // Items are replaced before notifying, so a recycled holder drops the previous
            // teacher's cards.
            planAdapter.setItems(chosenSection.getItems());
            planAdapter.notifyDataSetChanged();
            // The inner cards treat row index 0 as the first row and post a TrainingFocusEvent
            // when up is pressed there.
            planAdapter.setPosition(position.getSubSourcePosition());

            SeriesItem seriesItem = chosenSection.getSeriesItem();
            // The avatar is centre-cropped and shows icon_user while loading and on error.
            Glide.with(avatarImage.getContext())
                    .load(seriesItem.getTeacherAvatar())
                    .centerCrop()
                    .placeholder(R.drawable.icon_user)
                    .error(R.drawable.icon_user)
                    .into(avatarImage);
            // Name and summary are set only inside this branch, together with the avatar.
            nameText.setText(seriesItem.getTeacherName());
            summaryText.setText(seriesItem.getTeacherSummary());
        }

    }

}
