/*
 * Carries one credit record as nine read-only string fields, the credit amount and year included,
 * so callers parse numbers themselves; the class sets nothing.
 */
package com.miveria.zhuanye.model.bean;

/**
 * 一条学分记录的详情
 */
public class MyScoreInfo {
    private String creditType;
    private String cSecondType;
    private String term;
    private String year;
    private String courseName;
    private String studyType;
    private String createtime;
    private String source;
    private String credit;

    public String getCreditType() {
        return creditType;
    }

    /**
     * The getter is spelled getcSecondType, with a lower-case c, for field cSecondType; callers
     * must use this exact name.
     */
    public String getcSecondType() {
        return cSecondType;
    }

    public String getTerm() {
        return term;
    }

    public String getYear() {
        return year;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getStudyType() {
        return studyType;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getSource() {
        return source;
    }

    public String getCredit() {
        return credit;
    }
}
