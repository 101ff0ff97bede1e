/*
 * One answer in a Q&A listing: poster, title, content, time, click and review counts. It is
 * Serializable for passing between screens. It carries most of AnswerListInfo's fields, adds
 * answerid, and has no isMe or isTop.
 */
package com.miveria.zhuanye.model.bean;

import java.io.Serializable;

/**
 * 答疑（回答）
 */
public class AnswersBean implements Serializable {
    private String from;
    private String answerid;
    private String did;
    private String uphoto;
    private String uname;
    /**
     * Kept as a string; its values are not interpreted here.
     */
    private String isEssence;
    private String name;
    private String posttime;
    private String content;
    private String clicks;
    private String review;
    private String identity;

    public String getFrom() {
        return from;
    }

    public String getAnswerid() {
        return answerid;
    }

    public String getDid() {
        return did;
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
}
