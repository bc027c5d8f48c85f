/*
 * Gson model for a series list reply: the JSON "data" array maps to seriesItemList with one
 * SeriesItem per element, and the field stays null if "data" is absent.
 */
package com.dalsaria.yoga.dal.http.response;

import com.dalsaria.yoga.dal.http.pojo.SeriesItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeriesListResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<SeriesItem> seriesItemList;

    public List<SeriesItem> getSeriesItemList() {
        return seriesItemList;
    }

    public void setSeriesItemList(List<SeriesItem> seriesItemList) {
        this.seriesItemList = seriesItemList;
    }
}
