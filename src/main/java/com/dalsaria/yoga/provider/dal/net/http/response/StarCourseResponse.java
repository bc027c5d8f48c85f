/*
 * Reads the JSON key data into a StarCourseInfo, held in a package-private field that the getter
 * and setter read and replace directly.
 */
package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.net.http.entity.StarCourseInfo;
import com.google.gson.annotations.SerializedName;

public class StarCourseResponse extends BaseHttpResponse {
    @SerializedName(value = "data")
    StarCourseInfo starCourseInfo;

    public StarCourseInfo getStarCourseInfo() {
        return starCourseInfo;
    }

    public void setStarCourseInfo(StarCourseInfo starCourseInfo) {
        this.starCourseInfo = starCourseInfo;
    }
}
