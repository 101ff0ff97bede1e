/*
 * One group on the Q&A home screen: a title, two count strings, a thread id, identity and source.
 * The fields have no setters, so they are set by reflective deserialization and otherwise stay
 * null.
 */
package com.miveria.zhuanye.model.bean;

/**
 * 答疑首页的组
 */
public class AnswerInfo {
    private String title;
    private String num;
    private String bssNum;
    private String threadId;
    private String identity;
    private String from;

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public String getBssNum() {
        return bssNum;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getIdentity() {
        return identity;
    }

    public String getFrom() {
        return from;
    }
}
