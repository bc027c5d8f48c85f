/*
 * Gson model of one section of a series list: a header (thid, title, teacher avatar, name and
 * summary) and eight item lists, each filled from its own JSON key. Most fields carry a
 * SerializedName because the JSON keys differ from the field names; thid and title do not, so
 * their JSON keys must match exactly. The setters store whatever reference they are given, null
 * included, with no copy.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Every list here may be null. Each getter returns the stored list itself, so changes made through
 * it show up in this object.
 */
public class SeriesItem implements Serializable {
    /**
     * No SerializedName, so the JSON key is thid itself; null when absent.
     */
    private String thid;
    private String title;

    /**
     * The JSON keys logo, teacher and desc fill the teacher's avatar, name and summary.
     */
    @SerializedName(value = "logo")
    private String teacherAvatar;
    @SerializedName(value = "teacher")
    private String teacherName;
    @SerializedName(value = "desc")
    private String teacherSummary;

    /**
     * This list holds MyPlanItem, not PlanItem; its day and week getters return 0 for null.
     */
    @SerializedName(value = "typex")
    private List<MyPlanItem> myPlanItemList;

    /**
     * Letters do not follow field order: typea holds plans, typeb music and typec banners.
     */
    @SerializedName(value = "typea")
    private List<PlanItem> planItemList;

    /**
     * Holds the BannerItem of this package, not the dal.http.pojo subclass of the same name.
     */
    @SerializedName(value = "typec")
    private List<BannerItem> bannerItemList;

    @SerializedName(value = "typeb")
    private List<MusicItem> musicItemList;

    /**
     * StarCommonPlanItem and StarPlanItem declare the same fields but are separate types. Items
     * from one list cannot be put in the other without copying field by field.
     */
    @SerializedName(value = "typed")
    private List<StarCommonPlanItem> starCommonPlanItemList;

    /**
     * typee; see the note above typed before moving items between this list and
     * starCommonPlanItemList.
     */
    @SerializedName(value = "typee")
    private List<StarPlanItem> starPlanItemList;

    /**
     * planItemList, cateItemList and doubleItemList all hold PlanItem. Only the list an item sits
     * in tells these groups apart.
     */
    @SerializedName(value = "typef")
    private List<PlanItem> cateItemList;

    @SerializedName(value = "typeg")
    private List<PlanItem> doubleItemList;

    public String getThid() {
        return thid;
    }

    /**
     * All setters assign directly; passing null clears the field.
     */
    public void setThid(String thid) {
        this.thid = thid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherSummary() {
        return teacherSummary;
    }

    public void setTeacherSummary(String teacherSummary) {
        this.teacherSummary = teacherSummary;
    }

    public List<MyPlanItem> getMyPlanItemList() {
        return myPlanItemList;
    }

    /**
     * Replaces the whole list reference; the previous list is not cleared or copied into.
     */
    public void setMyPlanItemList(List<MyPlanItem> myPlanItemList) {
        this.myPlanItemList = myPlanItemList;
    }

    public List<PlanItem> getPlanItemList() {
        return planItemList;
    }

    /**
     * Assigning a list shared with another section means edits through either show in both.
     */
    public void setPlanItemList(List<PlanItem> planItemList) {
        this.planItemList = planItemList;
    }

    public List<BannerItem> getBannerItemList() {
        return bannerItemList;
    }

    public void setBannerItemList(List<BannerItem> bannerItemList) {
        this.bannerItemList = bannerItemList;
    }

    public List<MusicItem> getMusicItemList() {
        return musicItemList;
    }

    public void setMusicItemList(List<MusicItem> musicItemList) {
        this.musicItemList = musicItemList;
    }

    public List<StarCommonPlanItem> getStarCommonPlanItemList() {
        return starCommonPlanItemList;
    }

    public void setStarCommonPlanItemList(List<StarCommonPlanItem> starCommonPlanItemList) {
        this.starCommonPlanItemList = starCommonPlanItemList;
    }

    public List<StarPlanItem> getStarPlanItemList() {
        return starPlanItemList;
    }

    public void setStarPlanItemList(List<StarPlanItem> starPlanItemList) {
        this.starPlanItemList = starPlanItemList;
    }

    public List<PlanItem> getCateItemList() {
        return cateItemList;
    }

    public void setCateItemList(List<PlanItem> cateItemList) {
        this.cateItemList = cateItemList;
    }

    /**
     * Written on one line but behaves like the other getters and setters.
     */
    public List<PlanItem> getDoubleItemList() { return doubleItemList; }

    public void setDoubleItemList(List<PlanItem> doubleItemList) { this.doubleItemList = doubleItemList; }
}
