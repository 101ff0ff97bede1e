/*
 * One course under a project: id, cover, length and name as strings. process is the only numeric
 * field, a double that defaults to 0 when absent.
 */
package com.miveria.zhuanye.model.bean;

/**
 * 项目下的课程
 */
public class CourseListInfo {
    private String courseid;
    private String photo;
    private String length;
    private double process;
    private String name;

    public String getCourseid() {
        return courseid;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLength() {
        return length;
    }

    public double getProcess() {
        return process;
    }

    public String getName() {
        return name;
    }
}
