/*
 * Reads the JSON key data into a SingleCourseInfo, the same type SingleStarCourseResponse uses, so
 * both responses parse the same shape. The field is package-private.
 */
package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.net.http.entity.SingleCourseInfo;
import com.google.gson.annotations.SerializedName;

public class SingleNormalCourseResponse extends BaseHttpResponse {

    @SerializedName(value = "data")
    SingleCourseInfo singleCourseInfo;

    public SingleCourseInfo getSingleCourseInfo() {
        return singleCourseInfo;
    }

    public void setSingleCourseInfo(SingleCourseInfo singleCourseInfo) {
        this.singleCourseInfo = singleCourseInfo;
    }


}
