package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.net.http.entity.SingleCourseInfo;
import com.google.gson.a.c_2;

public class SingleNormalCourseResponse extends BaseHttpResponse {

    /**
     * Package-private, so classes in this package can reach it without the accessors. It is null
     * until set.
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
