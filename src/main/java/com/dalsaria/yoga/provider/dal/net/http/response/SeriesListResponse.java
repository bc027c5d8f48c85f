/*
 * Reads the JSON key data, which must hold an array, into a list of SeriesItem. A missing key
 * leaves the list null, not empty.
 */
package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.net.http.entity.SeriesItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeriesListResponse extends BaseHttpResponse {



    @SerializedName(value = "data")
    private List<SeriesItem> seriesItemList;

    public List<SeriesItem> getSeriesItemList() {
        return seriesItemList;
    }

    public void setSeriesItemList(List<SeriesItem> seriesItemList) {
        this.seriesItemList = seriesItemList;
    }
}
