package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.net.http.entity.StarCourseInfo;
import com.google.gson.a.c_2;

public class StarCourseResponse extends BaseHttpResponse {
    /**
     * Package-private field, reachable without the accessors from this package. It is null until
     * set.
     */
    @c_2(a = "data")
    StarCourseInfo starCourseInfo;

    public StarCourseInfo getStarCourseInfo() {
        return starCourseInfo;
    }

    public void setStarCourseInfo(StarCourseInfo starCourseInfo) {
        this.starCourseInfo = starCourseInfo;
    }
}
