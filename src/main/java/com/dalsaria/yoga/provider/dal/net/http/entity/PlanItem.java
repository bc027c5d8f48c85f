/*
 * Holds one plan entry read from JSON; @SerializedName maps short keys such as num, people,
 * planid, gifpic and tagpic to longer field names. Unlike MyPlanItem, no getter defaults a null,
 * so any Integer here can come back null when its key is absent.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlanItem implements Serializable {
    private String cover;
    private String title;
    @SerializedName(value = "num")
    private Integer courseCount;
    @SerializedName(value = "people")
    private Integer trainingCount;
    @SerializedName(value = "planid")
    private Integer planId;
    @SerializedName(value = "gifpic")
    private String gifCover;
    /**
     * This is a boxed Integer. Callers must check it for null before unboxing it to an int or
     * comparing it with a primitive, or a NullPointerException follows.
     */
    private Integer free;
    private Integer plantype;


    /**
     * The annotation lets the JSON key tagpic fill tagPic; without it Gson would look for a key
     * named tagPic.
     */
    @SerializedName(value = "tagpic")
    private String tagPic;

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

    public Integer getFree() {
        return free;
    }

    public void setFree(Integer free) {
        this.free = free;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public String getGifCover() {
        return gifCover;
    }

    public void setGifCover(String gifCover) {
        this.gifCover = gifCover;
    }

    public Integer getPlantype() {
        return plantype;
    }

    public void setPlantype(Integer plantype) {
        this.plantype = plantype;
    }

    public String getTagPic() {
        return tagPic;
    }

    public void setTagPic(String tagPic) {
        this.tagPic = tagPic;
    }
}
