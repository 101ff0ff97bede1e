/*
 * Holds one entry of a question or answer list as thirteen read-only string fields, flags and
 * counts included; the class sets none of them and parses nothing, so callers compare or convert
 * the strings themselves.
 */
package com.miveria.zhuanye.model.bean;

import java.io.Serializable;

/**
 * 我的提问 / 我的回答
 */
public class MyQuestionList implements Serializable {
    private String did;
    private String from;
    private String uphoto;
    private String uname;
    /**
     * Flags are kept as Strings, and no values are checked here, so callers compare them against
     * whatever the data carries.
     */
    private String isEssence;
    private String isTop;
    private String name;
    private String posttime;
    private String content;
    /**
     * Counts such as clicks and review arrive as strings and stay null when never filled, so parse
     * them with a fallback.
     */
    private String clicks;
    private String review;
    private String identity;
    private String identityme;

    public String getDid() {
        return did;
    }

    public String getFrom() {
        return from;
    }

    public String getUphoto() {
        return uphoto;
    }

    public String getUname() {
        return uname;
    }

    public String getIsEssence() {
        return isEssence;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getName() {
        return name;
    }

    public String getPosttime() {
        return posttime;
    }

    public String getContent() {
        return content;
    }

    public String getClicks() {
        return clicks;
    }

    public String getReview() {
        return review;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIdentityme() {
        return identityme;
    }
}
