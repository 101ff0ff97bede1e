/*
 * One training project: id, source, name, cover, an isAuth flag, start and end times, field, pTerm
 * and pYear, all kept as strings. It is Serializable so a selected project can be passed to
 * another screen.
 */
package com.miveria.zhuanye.model.bean;

import java.io.Serializable;

/**
 * 学堂项目（进行中 / 已结束）
 */
public class CourseIndexInfo implements Serializable {
    private String id;
    private String from;
    private String name;
    private String photo;
    /**
     * Kept as a string; this class gives its values no meaning.
     */
    private String isAuth;
    private String startTime;
    private String endTime;
    private String field;
    private String pTerm;
    private String pYear;

    public String getId() {
        return id;
    }

    public String getFrom() {
        return from;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getField() {
        return field;
    }

    public String getpTerm() {
        return pTerm;
    }

    public String getpYear() {
        return pYear;
    }
}
