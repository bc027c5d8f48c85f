/*
 * Gson model of a music item; the server's people and planid keys are read into trainingCount and
 * planId.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A music (thought) plan in a series list.
 */
public class MusicItem implements Serializable {
    private String cover;
    private String title;
    /**
     * Boxed, so a missing people key leaves null, not 0.
     */
    @SerializedName(value = "people")
    private Integer trainingCount;
    @SerializedName(value = "planid")
    private Integer planId;

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTrainingCount() {
        return trainingCount;
    }

    public Integer getPlanId() {
        return planId;
    }
}
