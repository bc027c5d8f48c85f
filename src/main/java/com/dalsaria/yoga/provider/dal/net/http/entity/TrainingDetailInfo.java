/*
 * Gson model of a plan's detail screen. Outer scalars are Strings as sent, and title is the only
 * one with a setter. Course, Description and More are nested types that StarCourseInfo and
 * SingleCourseInfo reuse or extend, so changing a field or key here changes how those classes
 * parse too.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A plan with its lessons (courses), description lines (descs) and other plans (more). The JSON names are
 * shared with StarCourseInfo and SingleCourseInfo, which the screens copy into this class with Gson.
 */
public class TrainingDetailInfo implements Serializable {
    /**
     * title can be replaced after parsing through setTitle; all other outer fields only come from
     * the JSON.
     */
    private String title;
    private String bgpic;
    private String playpic;
    private String playurl;
    private String num;
    private String people;
    private String level;
    private String free;
    /**
     * duration, lasttime and videocoverpic exist in SingleCourseInfo but not in StarCourseInfo.
     */
    private String duration;
    private String lasttime;
    private String videocoverpic;
    /**
     * StarCourseInfo uses the same key; SingleCourseInfo uses items.
     */
    @SerializedName(value = "courses")
    private List<Course> courseList;
    @SerializedName(value = "descs")
    private List<Description> descriptionList;
    /**
     * more is absent from SingleCourseInfo, so a copy from it leaves moreList null.
     */
    @SerializedName(value = "more")
    private List<More> moreList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getDuration() {
        return duration;
    }

    public String getLasttime() {
        return lasttime;
    }

    public String getVideocoverpic() {
        return videocoverpic;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public List<Description> getDescriptionList() {
        return descriptionList;
    }

    public List<More> getMoreList() {
        return moreList;
    }

    /**
     * A lesson of the plan; day "0" marks today's lesson. Times are strings of numbers (lasttime in ms).
     */
    public static class Course implements Serializable {
        /**
         * Every value, numbers included, is a String; testing for today's lesson means comparing
         * day with "0" as text, e.g. "0".equals(getDay()), since == on Strings compares identity.
         */
        private String courseid;
        private String title;
        private String coverpic;
        /**
         * smallpic is the only lesson field without a setter.
         */
        private String smallpic;
        private String playurl;
        private String day;
        private String week;
        private String duration;
        private String lasttime;

        public String getCourseid() {
            return courseid;
        }

        /**
         * The setters let a lesson be filled in by hand as well as from JSON; each just assigns.
         */
        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverpic() {
            return coverpic;
        }

        public void setCoverpic(String coverpic) {
            this.coverpic = coverpic;
        }

        public String getSmallpic() {
            return smallpic;
        }

        public String getPlayurl() {
            return playurl;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }
    }

    /**
     * A line of the plan's description.
     */
    public static class Description implements Serializable {
        /**
         * Both values are Strings exactly as sent; a missing key leaves null.
         */
        private String prefix;
        private String content;

        public String getPrefix() {
            return prefix;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Another plan of the same kind.
     */
    public static class More implements Serializable {
        private String pic;
        /**
         * planid and plantype keep their JSON names and are boxed, so a missing key gives null
         * rather than 0.
         */
        private Integer planid;
        private Integer plantype;
        private String title;

        public String getPic() {
            return pic;
        }

        /**
         * Getter names follow the raw field names, unlike BannerItem's getPlanId.
         */
        public Integer getPlanid() {
            return planid;
        }

        public Integer getPlantype() {
            return plantype;
        }

        public String getTitle() {
            return title;
        }
    }
}
