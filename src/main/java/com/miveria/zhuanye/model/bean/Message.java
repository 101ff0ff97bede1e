/*
 * Message detail: body text plus an attachment list that stays null when absent.
 */
package com.miveria.zhuanye.model.bean;

import java.util.List;

/**
 * 消息详情
 */
public class Message {
    private String content;
    private List<AnswerAdjunctInfo> attach;

    public String getContent() {
        return content;
    }

    public List<AnswerAdjunctInfo> getAttach() {
        return attach;
    }
}
