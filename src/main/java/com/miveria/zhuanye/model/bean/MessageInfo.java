/*
 * Holds one notice as five read-only string fields; the class never assigns them, so each stays
 * null unless deserialization or reflection fills it.
 */
package com.miveria.zhuanye.model.bean;

import java.io.Serializable;

/**
 * 通知公告
 */
public class MessageInfo implements Serializable {
    private String id;
    private String title;
    private String posttime;
    private String from;
    private String source;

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
}
