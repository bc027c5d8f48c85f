/*
 * Holds one plan entry that Gson fills, with num, people, trainday and planid mapped onto renamed
 * fields. Apart from plain accessors, getDays and getTrainweek return 0 when their field is null,
 * so callers can unbox them without a null check. The other Integer getters give no such default.
 */
package com.dalsaria.yoga.dal.http.pojo;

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
    private String planId;
    private String plantype;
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

    /**
     * A missing trainday key leaves days null, and this getter returns 0 instead. For example,
     * parsing JSON without trainday gives getDays() == 0 while the field itself stays null.
     */
    public Integer getDays() {
        return days == null ? 0 : days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlantype() {
        return plantype;
    }

    public void setPlantype(String plantype) {
        this.plantype = plantype;
    }

    /**
     * Uses the same null-to-0 rule as getDays, so calling setTrainweek(null) still reads back as
     * 0.
     */
    public Integer getTrainweek() {
        return trainweek == null ? 0 : trainweek;
    }

    public void setTrainweek(Integer trainweek) {
        this.trainweek = trainweek;
    }
}
