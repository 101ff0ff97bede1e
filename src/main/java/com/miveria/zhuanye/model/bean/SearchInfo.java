/*
 * Holds one course list item: read-only strings plus process as a double, which is 0.0 when never
 * set; the class assigns nothing itself.
 */
package com.miveria.zhuanye.model.bean;

/**
 * 课程列表项（我的课程、课程库、待完成）
 */
public class SearchInfo {
    private String photo;
    private String name;
    private String length;
    private String spv;
    private String pv;
    private double process;
    private String pName;
    private String courseid;
    private String from;

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getLength() {
        return length;
    }

    public String getSpv() {
        return spv;
    }

    public String getPv() {
        return pv;
    }

    public double getProcess() {
        return process;
    }

    /**
     * The getter is spelled getpName for field pName; keep that spelling when calling it.
     */
    public String getpName() {
        return pName;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getFrom() {
        return from;
    }
}
