/*
 * A concrete series model with no state of its own beyond the base; its only behaviour is
 * returning TYPE_A from getFlags.
 */
package com.dalsaria.yoga.ui.main.course.model;

import android.support.annotation.NonNull;

import com.dalsaria.yoga.provider.dal.net.http.entity.SeriesItem;

public class SeriesModelA extends BaseSeriesModel {

    public SeriesModelA(@NonNull SeriesItem seriesItem) {
        super(seriesItem);
    }

    @Override
    public int getFlags() {
        return TYPE_A;
    }
}
