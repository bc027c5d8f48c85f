/*
 * Immutable record of one lesson report: the constructor sets all five values and only getters
 * follow. The boxed Integer fields may hold null. Day, duration and week share the type Integer,
 * so passing two of them in swapped order still compiles.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

/**
 * A finished lesson as reported to the server.
 */
public class TrainingFeedback {
    private Integer planId;
    private String courseId;
    private Integer day;
    private Integer duration;
    private Integer week;

    public TrainingFeedback(Integer planId, String courseId, Integer day, Integer duration, Integer week) {
        this.planId = planId;
        this.courseId = courseId;
        this.day = day;
        this.duration = duration;
        this.week = week;
    }

    public Integer getPlanId() {
        return planId;
    }

    public String getCourseId() {
        return courseId;
    }

    public Integer getDay() {
        return day;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getWeek() {
        return week;
    }
}
