/*
 * A series row that also holds the list of PlanModels shown in its nested plan row; it reports
 * TYPE_E from getFlags.
 */
package com.dalsaria.yoga.ui.main.course.model;

import android.support.annotation.NonNull;

import com.dalsaria.yoga.provider.dal.net.http.entity.SeriesItem;

import java.util.List;

public class SeriesGroupModel extends BaseSeriesModel {

    /**
     * Null until setItems is called; SeriesHolder passes this list straight to its store.
     */
    private List<PlanModel> items;

    public SeriesGroupModel(@NonNull SeriesItem seriesItem) {
        super(seriesItem);
    }

    @Override
    public int getFlags() {
        return TYPE_E;
    }

    public List<PlanModel> getItems() {
        return items;
    }

    public void setItems(List<PlanModel> items) {
        this.items = items;
    }
}
