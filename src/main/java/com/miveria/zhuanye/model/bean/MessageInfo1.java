/*
 * Holds one system message with the same five read-only string fields as the notice bean, plus
 * isRead; the class assigns none of them, so each is null until something outside fills it.
 */
package com.miveria.zhuanye.model.bean;

import java.io.Serializable;

/**
 * 系统消息
 */
public class MessageInfo1 implements Serializable {
    private String id;
    private String title;
    private String posttime;
    private String from;
    private String source;
    private String isRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosttime() {
        return posttime;
    }

    public String getFrom() {
        return from;
    }

    public String getSource() {
        return source;
    }

    public String getIsRead() {
        return isRead;
    }
}
