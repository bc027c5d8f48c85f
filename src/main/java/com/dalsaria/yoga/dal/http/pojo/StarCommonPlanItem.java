/*
 * Holds one plan entry that Gson fills, with num, eday, gifpic and planid mapped onto renamed
 * fields; every other field uses its own name as the key. Its fields, annotations and accessors
 * match StarPlanItem's exactly. SeriesItem fills a list of this class from typed and of
 * StarPlanItem from typee, so the two differ only by the key they come from. No getter substitutes
 * a default, so missing keys reach callers as null.
 */
package com.dalsaria.yoga.dal.http.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StarCommonPlanItem implements Serializable {
    @SerializedName(value = "num")
    private Integer courseCount;
    /**
     * Read from eday as an Integer. getExpiredCountdown returns null rather than 0 when the key is
     * missing.
     */
    @SerializedName(value = "eday")
    private Integer expiredCountdown;

    @SerializedName(value = "gifpic")
    private String gifCover;

    private String plantype;
    @SerializedName(value = "planid")
    private String planId;
    /**
     * people is text here, while PlanItem and MyPlanItem read the same key into an Integer. A
     * caller needing a count must parse it.
     */
    private String people;
    private String cover;
    private String title;
    private String price;
    /**
     * trainday is kept as a String with no default. MyPlanItem reads the same key into an Integer
     * that getDays turns into 0 when null.
     */
    private String trainday;
    private String tagpic;
    private String bgpic;
    /**
     * bgpic1 comes from its own key, separate from bgpic; either can be present without the other.
     */
    private String bgpic1;
    /**
     * ispay holds whatever text the JSON gives; nothing here turns it into a boolean.
     */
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

    public Integer getExpiredCountdown() {
        return expiredCountdown;
    }

    public void setExpiredCountdown(Integer expiredCountdown) {
        this.expiredCountdown = expiredCountdown;
    }
}
