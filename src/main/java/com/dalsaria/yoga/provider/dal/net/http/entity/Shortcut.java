package com.dalsaria.yoga.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An entry of the quick-start list: a plan by id and type.
 */
public class Shortcut implements Serializable {
    private String title;
    @SerializedName(value = "planid")
    private Integer planId;
    @SerializedName(value = "plantype")
    private Integer planType;

    public String getTitle() {
        return title;
    }

    public Integer getPlanId() {
        return planId;
    }

    public Integer getPlanType() {
        return planType;
    }
}
