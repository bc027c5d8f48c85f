/*
 * Gson model of a star teacher's plan. Scalars are Strings as sent; lessons use the nested Course,
 * descriptions and other plans reuse TrainingDetailInfo's types, and only getters exist.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A star teacher's plan (type 4) with the teacher's description lines and the lessons.
 */
public class StarCourseInfo implements Serializable {
    /**
     * Unlike TrainingDetailInfo, there is no duration, lasttime or videocoverpic here.
     */
    private String title;
    private String bgpic;
    private String playpic;
    private String playurl;
    /**
     * num, people, level and free share JSON names with TrainingDetailInfo, so they survive a Gson
     * copy into it.
     */
    private String num;
    private String people;
    private String level;
    private String free;
    /**
     * ispay, price, logo, teacher and viptext have no field in TrainingDetailInfo.
     */
    private String ispay;
    private String price;
    private String logo;
    private String teacher;
    private String viptext;
    /**
     * The JSON key teacherdesc, read as a list of plain strings.
     */
    @SerializedName(value = "teacherdesc")
    private List<String> teacherDescriptionList;
    /**
     * Same courses key as TrainingDetailInfo, so a Gson copy carries the lessons over unchanged.
     */
    @SerializedName(value = "courses")
    private List<Course> courseList;
    @SerializedName(value = "descs")
    private List<TrainingDetailInfo.Description> descriptionList;
    /**
     * more reuses TrainingDetailInfo.More; SingleCourseInfo has no such list.
     */
    @SerializedName(value = "more")
    private List<TrainingDetailInfo.More> moreList;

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

    public String getNum() {
        return num;
    }

    public String getPeople() {
        return people;
    }

    public String getLevel() {
        return level;
    }

    public String getFree() {
        return free;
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

    public String getViptext() {
        return viptext;
    }

    public List<String> getTeacherDescriptionList() {
        return teacherDescriptionList;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public List<TrainingDetailInfo.Description> getDescriptionList() {
        return descriptionList;
    }

    public List<TrainingDetailInfo.More> getMoreList() {
        return moreList;
    }

    /**
     * A lesson; same JSON names as TrainingDetailInfo.Course.
     */
    public static class Course extends TrainingDetailInfo.Course {
    }
}
