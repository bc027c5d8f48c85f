/*
 * Gson model of a single-lesson plan. Every scalar, numbers and flags included, is a String taken
 * as sent; the lists reuse or extend TrainingDetailInfo's nested types. Only getters exist, so
 * values come from parsing alone.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A single lesson (plan types 5 and 6) with its teacher.
 */
public class SingleCourseInfo implements Serializable {
    private String title;
    private String bgpic;
    private String playpic;
    private String playurl;
    /**
     * videourl exists here but not in TrainingDetailInfo or StarCourseInfo, so a Gson copy into
     * TrainingDetailInfo drops it.
     */
    private String videourl;
    private String num;
    private String people;
    private String level;
    /**
     * ispay, price, logo, teacher and viptext have no counterpart in TrainingDetailInfo.
     */
    private String ispay;
    private String price;
    private String logo;
    private String teacher;
    /**
     * Read under its JSON name teacherdesc; StarCourseInfo reads the same key into
     * teacherDescriptionList.
     */
    private List<String> teacherdesc;
    private String viptext;
    private String free;
    private String duration;
    private String lasttime;
    private String videocoverpic;
    /**
     * The lessons sit under JSON key items here, not courses as in TrainingDetailInfo and
     * StarCourseInfo.
     */
    private List<ItemsBean> items;
    @SerializedName(value = "descs")
    private List<TrainingDetailInfo.Description> descriptionList;

    public String getTitle() {
        return title;
    }

    public String getBgpic() {
        return bgpic;
    }

    public String getPlaypic() {
        return playpic;
    }

    public String getPlayurl() {
        return playurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getNum() {
        return num;
    }

    public String getPeople() {
        return people;
    }

    public String getLevel() {
        return level;
    }

    public String getIspay() {
        return ispay;
    }

    public String getPrice() {
        return price;
    }

    public String getLogo() {
        return logo;
    }

    public String getTeacher() {
        return teacher;
    }

    public List<String> getTeacherdesc() {
        return teacherdesc;
    }

    public String getViptext() {
        return viptext;
    }

    public String getFree() {
        return free;
    }

    public String getDuration() {
        return duration;
    }

    public String getLasttime() {
        return lasttime;
    }

    public String getVideocoverpic() {
        return videocoverpic;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<TrainingDetailInfo.Description> getDescriptionList() {
        return descriptionList;
    }

    /**
     * The lesson; same JSON names as TrainingDetailInfo.Course.
     */
    public static class ItemsBean extends TrainingDetailInfo.Course {
    }
}
