/*
 * Reads the JSON key data, as an array, into a list of MainTab. Declaring the field after its
 * accessors does not change the mapping.
 */
package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.net.http.entity.MainTab;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TabListResponse extends BaseHttpResponse {
    public List<MainTab> getMainTabList() {
        return mainTabList;
    }

    public void setMainTabList(List<MainTab> mainTabList) {
        this.mainTabList = mainTabList;
    }

    @SerializedName(value = "data")
    private List<MainTab> mainTabList;
}
