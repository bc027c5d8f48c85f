/*
 * Holds a set of strings, a string array and two integers that Gson fills from a JSON object. Each
 * field is read from the JSON key of the same name, except the three annotated fields, which read
 * plantipswitch, plantipday and bootvideourl. The getters and setters only read and write the
 * fields, so any key missing from the JSON leaves its field null. Implementing Serializable lets
 * the whole object pass through Java serialization.
 */
package com.dalsaria.yoga.dal.http.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BootInfo implements Serializable {
    private String             videocover;
    private String             videourl;
    private String             exitpic;
    /**
     * getTips returns this same array reference, so element changes made by a caller show up in
     * this object.
     */
    private String[]           tips;
    private String             indextip;
    private String             bootpic;
    /**
     * Kept as a String. A numeric JSON value here is taken as text rather than as a number, unlike
     * the Integer switch read from plantipswitch.
     */
    private String             bootvideoswitch;
    /**
     * Gson reads this field only from plantipswitch. Renaming the field is harmless, but changing
     * the annotation value changes which key is read.
     */
    @SerializedName(value = "plantipswitch")
    private Integer            starCourseExpiredTipToggle;
    /**
     * Integer rather than int, so a missing plantipday key leaves null here and callers must check
     * before unboxing.
     */
    @SerializedName(value = "plantipday")
    private Integer            starCourseExpiredTipDays;
    /**
     * This is a separate value from videourl: it is filled from bootvideourl, while videourl comes
     * from the videourl key.
     */
    @SerializedName(value = "bootvideourl")
    private String             bootVideoUrl;
    private String             bgcate;

    public String getVideocover() {
        return videocover;
    }

    public void setVideocover(String videocover) {
        this.videocover = videocover;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getExitpic() {
        return exitpic;
    }

    public void setExitpic(String exitpic) {
        this.exitpic = exitpic;
    }

    public String[] getTips() {
        return tips;
    }

    public void setTips(String[] tips) {
        this.tips = tips;
    }

    public String getIndextip() {
        return indextip;
    }

    public void setIndextip(String indextip) {
        this.indextip = indextip;
    }

    public String getBootpic() {
        return bootpic;
    }

    public void setBootpic(String bootpic) {
        this.bootpic = bootpic;
    }

    public String getBootvideoswitch() {
        return bootvideoswitch;
    }

    public void setBootvideoswitch(String bootvideoswitch) {
        this.bootvideoswitch = bootvideoswitch;
    }

    public Integer getStarCourseExpiredTipToggle() {
        return starCourseExpiredTipToggle;
    }

    public void setStarCourseExpiredTipToggle(Integer starCourseExpiredTipToggle) {
        this.starCourseExpiredTipToggle = starCourseExpiredTipToggle;
    }

    public Integer getStarCourseExpiredTipDays() {
        return starCourseExpiredTipDays;
    }

    public void setStarCourseExpiredTipDays(Integer starCourseExpiredTipDays) {
        this.starCourseExpiredTipDays = starCourseExpiredTipDays;
    }

    public String getBootVideoUrl() {
        return bootVideoUrl;
    }

    public void setBootVideoUrl(String bootVideoUrl) {
        this.bootVideoUrl = bootVideoUrl;
    }

    /**
     * Returns null when the bgcate key is absent; no default is substituted.
     */
    public String getBgcate() { return bgcate; }

    public void setBgcate(String bgcate) { this.bgcate = bgcate; }
}
