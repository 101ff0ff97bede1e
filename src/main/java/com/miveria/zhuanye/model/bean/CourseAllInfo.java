/*
 * One course in the course-picking list: cover, name, count, length, study hours and course id.
 * elect is a string and is compared as text, not as a number.
 */
package com.miveria.zhuanye.model.bean;

/**
 * 选课列表项，elect 为 "0" 时可选
 */
public class CourseAllInfo {
    private String elect;
    private String photo;
    private String name;
    private String num;
    private String length;
    private String studyHour;
    private String courseid;

    public String getElect() {
        return elect;
    }

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getLength() {
        return length;
    }

    public String getStudyHour() {
        return studyHour;
    }

    public String getCourseid() {
        return courseid;
    }
}
