/*
 * Groups one year's credit records into two lists of Term1Bean, the second term reusing the same
 * item type; neither list is created here, so either may be null.
 */
package com.miveria.zhuanye.model.bean;

import java.util.List;

/**
 * 一个学年的学分记录：term1 秋季，term2 春季
 */
public class MyScoreList {
    /**
     * Year is an int here, unlike the String year in the other credit beans.
     */
    private int year;
    private List<Term1Bean> term1;
    private List<Term1Bean> term2;

    public int getYear() {
        return year;
    }

    public List<Term1Bean> getTerm1() {
        return term1;
    }

    public List<Term1Bean> getTerm2() {
        return term2;
    }

    public static class Term1Bean {
        private String courseName;
        private String createtime;
        private String credit;
        private String recordId;

        public String getCourseName() {
            return courseName;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCredit() {
            return credit;
        }

        public String getRecordId() {
            return recordId;
        }
    }
}
