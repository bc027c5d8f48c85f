/*
 * List adapter for PlanViewHolder cards that also holds the index of its series row.
 * SeriesViewHolder sets the index on each bind, and the cards read it when up is pressed.
 */
package com.dalsaria.yoga.ui.main.plan.section;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.yoga.ui.base.adapter.ListAdapterBase;
import com.dalsaria.yoga.ui.main.plan.holder.PlanViewHolder;
import com.dalsaria.yoga.ui.main.model.PlanItem2;

/**
 * Describe : 瑜伽课SECTION
 */
public class PlanSection extends ListAdapterBase<PlanItem2> {

    // row index of the series this section is shown in
    private Integer position;

    @Nullable
    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes itself, so each card reads items and the row index from this adapter.
        return new PlanViewHolder(parent, this);
    }

    public Integer getPosition() {
        return position;
    }

    /**
     * Stays null until the owning series row is first bound.
     */
    public void setPosition(Integer position) {
        this.position = position;
    }

}
