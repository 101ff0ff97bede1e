/*
 * Immutable pair of a credit total and its year label, both fixed in the constructor and only read
 * afterwards.
 */
package com.miveria.zhuanye.model.bean;

/**
 * 学分列表中一个学期的合计
 */
public class MyScoreListInfo {
    private double score;
    private String year;

    public MyScoreListInfo(double score, String year) {
        this.score = score;
        this.year = year;
    }

    public double getScore() {
        return score;
    }

    public String getYear() {
        return year;
    }
}
