/*
 * Gson model for a category reply: the JSON "data" array is mapped to cateList, a list of
 * PlanItem, which stays null when the key is absent.
 */
package com.dalsaria.yoga.dal.http.response;

import com.dalsaria.yoga.dal.http.pojo.PlanItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CateResponse extends BaseHttpResponse {
    @SerializedName("data")
    private List<PlanItem> cateList;

    public List<PlanItem> getCateList() {
        return cateList;
    }

    public void setCateList(List<PlanItem> cateList) {
        this.cateList = cateList;
    }
}
