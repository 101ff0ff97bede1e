/*
 * One reply to a question: reply id, poster photo and name, content, post time, identity, an isMe
 * flag and a list of attachments. The fields have no setters, so values come from reflective
 * deserialization.
 */
package com.miveria.zhuanye.model.bean;

import java.util.List;

/**
 * 问题的回复
 */
public class AnswerReplyInfo {
    private String rid;
    private String photo;
    private String uname;
    private String content;
    private String posttime;
    private String identity;
    private String isMe;
    /**
     * Stays null when the data carries no attach entry, so check for null before iterating.
     */
    private List<AnswerAdjunctInfo> attach;

    public String getRid() {
        return rid;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUname() {
        return uname;
    }

    public String getContent() {
        return content;
    }

    public String getPosttime() {
        return posttime;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIsMe() {
        return isMe;
    }

    public List<AnswerAdjunctInfo> getAttach() {
        return attach;
    }
}
