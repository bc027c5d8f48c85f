/*
 * Reads the JSON key data into a SingleCourseInfo. Apart from its class name it has the same field
 * and accessors as SingleNormalCourseResponse.
 */
package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.net.http.entity.SingleCourseInfo;
import com.google.gson.annotations.SerializedName;

public class SingleStarCourseResponse extends BaseHttpResponse {
    @SerializedName(value = "data")
    SingleCourseInfo singleCourseInfo;

    public SingleCourseInfo getSingleCourseInfo() {
        return singleCourseInfo;
    }

    public void setSingleCourseInfo(SingleCourseInfo singleCourseInfo) {
        this.singleCourseInfo = singleCourseInfo;
    }
}
