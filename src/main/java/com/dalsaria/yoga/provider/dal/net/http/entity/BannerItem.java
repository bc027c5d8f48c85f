/*
 * Gson model of a series banner; plain String and boxed Integer fields, each null when its JSON
 * key is absent.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A banner in a series list: background and foreground pictures and the plan it opens.
 */
public class BannerItem implements Serializable {
    private String background;
    private String foreground;
    /**
     * JSON key planid fills planId, while plantype keeps its JSON name as the field name.
     */
    @SerializedName(value = "planid")
    private Integer planId;
    private Integer plantype;

    public String getBackground() {
        return background;
    }

    public String getForeground() {
        return foreground;
    }

    public Integer getPlanId() {
        return planId;
    }

    public Integer getPlantype() {
        return plantype;
    }
}
