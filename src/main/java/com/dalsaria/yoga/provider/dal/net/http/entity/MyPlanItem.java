/*
 * Holds one plan entry read from JSON; @SerializedName maps several short JSON keys to longer
 * field names. The counts are boxed Integers, so a missing key leaves null. Only getDays and
 * getTraindweek turn that null into 0.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyPlanItem implements Serializable {

    private String cover;
    private String title;
    @SerializedName(value = "num")
    private Integer courseCount;
    @SerializedName(value = "people")
    private Integer trainingCount;
    @SerializedName(value = "trainday")
    private Integer days;
    @SerializedName(value = "planid")
    private Integer planId;
    private Integer plantype;
    private Integer trainweek;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(Integer courseCount) {
        this.courseCount = courseCount;
    }

    public Integer getTrainingCount() {
        return trainingCount;
    }

    public void setTrainingCount(Integer trainingCount) {
        this.trainingCount = trainingCount;
    }

    public Integer getDays() {
        // A missing trainday key gives 0 here; a present value such as 5 comes back as 5.
        return days == null ? 0 : days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public Integer getPlantype() {
        return plantype;
    }

    public void setPlantype(Integer plantype) {
        this.plantype = plantype;
    }

    /**
     * The accessor names differ from the field, but the JSON key is still trainweek because Gson
     * maps by field name. A null value also reads as 0.
     */
    public Integer getTraindweek() {
        return trainweek == null ? 0 : trainweek;
    }

    public void setTraindweek(Integer trainweek) {
        this.trainweek = trainweek;
    }
}
