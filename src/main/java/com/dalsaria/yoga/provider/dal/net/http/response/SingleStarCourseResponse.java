package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.net.http.entity.SingleCourseInfo;
import com.google.gson.a.c_2;

public class SingleStarCourseResponse extends BaseHttpResponse {
    /**
     * Holds the same SingleCourseInfo type as SingleNormalCourseResponse. It is package-private
     * and null until set.
     */
    @c_2(a = "data")
    SingleCourseInfo singleCourseInfo;

    public SingleCourseInfo getSingleCourseInfo() {
        return singleCourseInfo;
    }

    public void setSingleCourseInfo(SingleCourseInfo singleCourseInfo) {
        this.singleCourseInfo = singleCourseInfo;
    }
}
