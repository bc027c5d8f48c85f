/*
 * Holds one plan entry read from JSON, field for field the same as StarCommonPlanItem, so a key
 * added to one class is not picked up by the other. num, planid and gifpic are renamed by
 * @SerializedName; the other keys must match their field names. No getter replaces a null, so a
 * missing key reads back as null.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StarPlanItem implements Serializable {
    private String cover;
    private String title;
    @SerializedName(value = "num")
    private Integer courseCount;
    /**
     * Kept as a String, unlike the Integer trainingCount that PlanItem fills from the same people
     * key.
     */
    private String people;
    @SerializedName(value = "planid")
    private Integer planId;
    private Integer plantype;
    private String price;
    /**
     * trainday is a String here, while MyPlanItem reads the same key into an Integer that defaults
     * to 0.
     */
    private String trainday;
    @SerializedName(value = "gifpic")
    private String gifCover;
    /**
     * bgpic and bgpic1 are separate keys, each with its own getter and setter. Neither falls back
     * to the other when null.
     */
    private String bgpic;
    private String bgpic1;
    private String tagpic;
    private String ispay;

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

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTrainday() {
        return trainday;
    }

    public void setTrainday(String trainday) {
        this.trainday = trainday;
    }

    public String getGifCover() {
        return gifCover;
    }

    public void setGifCover(String gifCover) {
        this.gifCover = gifCover;
    }

    public String getTagpic() {
        return tagpic;
    }

    public void setTagpic(String tagpic) {
        this.tagpic = tagpic;
    }

    public String getBgpic() {
        return bgpic;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public String getBgpic1() {
        return bgpic1;
    }

    public void setBgpic1(String bgpic1) {
        this.bgpic1 = bgpic1;
    }

    public String getIspay() {
        return ispay;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }
}
