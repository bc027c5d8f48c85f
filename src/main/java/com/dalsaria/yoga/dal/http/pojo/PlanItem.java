/*
 * Holds one plan entry that Gson fills. The keys num, people, gifpic, planid and tagpic map onto
 * renamed fields, and every other field uses its own name as the key. It shares several fields
 * with MyPlanItem, but none of its getters replace null, so any missing key reaches callers as
 * null.
 */
package com.dalsaria.yoga.dal.http.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlanItem implements Serializable {
    private String cover;
    private String title;
    @SerializedName(value = "num")
    private Integer courseCount;
    @SerializedName(value = "people")
    private Integer trainingCount;

    @SerializedName(value = "gifpic")
    private String gifCover;
    /**
     * An Integer, so a missing free key yields null. getFree passes that null through rather than
     * defaulting it.
     */
    private Integer free;

    @SerializedName(value = "planid")
    private String planId;

    private String plantype;

    @SerializedName(value = "tagpic")
    private String tagPic;

    /**
     * Read from the key thid, the same key SeriesItem reads into its own thid field.
     */
    private String thid;

    private String bgpic;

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

    /**
     * Unlike MyPlanItem.getDays, this returns null when num was absent.
     */
    public Integer getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(Integer courseCount) {
        this.courseCount = courseCount;
    }

    /**
     * Holds the people value as an Integer. StarPlanItem and StarCommonPlanItem read the same key
     * as a String.
     */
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

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getGifCover() {
        return gifCover;
    }

    public void setGifCover(String gifCover) {
        this.gifCover = gifCover;
    }

    public String getPlantype() {
        return plantype;
    }

    public void setPlantype(String plantype) {
        this.plantype = plantype;
    }

    public String getTagPic() {
        return tagPic;
    }

    public void setTagPic(String tagPic) {
        this.tagPic = tagPic;
    }

    public String getThid() {
        return thid;
    }

    public void setThid(String thid) {
        this.thid = thid;
    }

    public String getBgpic() {
        return bgpic;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }
}
