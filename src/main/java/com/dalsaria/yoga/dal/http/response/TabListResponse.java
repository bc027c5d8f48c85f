/*
 * Gson model for a main tab reply: the JSON "data" array maps to mainTabList, a list of MainTab,
 * which remains null when that key is missing.
 */
package com.dalsaria.yoga.dal.http.response;

import com.dalsaria.yoga.dal.http.pojo.MainTab;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TabListResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<MainTab> mainTabList;

    public List<MainTab> getMainTabList() {
        return mainTabList;
    }

    public void setMainTabList(List<MainTab> mainTabList) {
        this.mainTabList = mainTabList;
    }
}
