/*
 * Models a star series section as a BaseSeriesModel over a SeriesItem that holds StarPlanItem2
 * rows and reports the fixed flag value 446.
 */
package com.dalsaria.yoga.ui.main.model;

import android.support.annotation.NonNull;

import com.dalsaria.yoga.provider.dal.net.http.entity.SeriesItem;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;

import java.util.List;

public class StarSeriesSection extends BaseSeriesModel {

    private List<StarPlanItem2> items;

    public StarSeriesSection(@NonNull SeriesItem value) {
        super(value);
    }

    @Override
    public int getFlags() {
        return 446;
    }

    /**
     * Returns null until setItems has run; the caller's list is kept as given, not copied.
     */
    public List<StarPlanItem2> getItems() {
        return items;
    }

    public void setItems(List<StarPlanItem2> items) {
        this.items = items;
    }
}
