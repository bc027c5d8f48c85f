/*
 * Models a series section as a BaseSeriesModel over a SeriesItem that carries a list of PlanItem2
 * rows and reports the fixed flag value 756.
 */
package com.dalsaria.yoga.ui.main.model;

import android.support.annotation.NonNull;

import com.dalsaria.yoga.provider.dal.net.http.entity.SeriesItem;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;

import java.util.List;

public class SeriesSection extends BaseSeriesModel {


    private List<PlanItem2> items;

    public SeriesSection(@NonNull SeriesItem value) {
        super(value);
    }

    @Override
    public int getFlags() {
        return 756;
    }

    /**
     * Returns null until setItems has run; the caller's list is kept as given, not copied.
     */
    public List<PlanItem2> getItems() {
        return items;
    }

    public void setItems(List<PlanItem2> items) {
        this.items = items;
    }
}
