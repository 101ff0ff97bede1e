/*
 * Carries two counts as strings behind getters; callers must parse them before doing any
 * arithmetic.
 */
package com.miveria.zhuanye.model.bean;

/**
 * 我的：提问数和回答数
 */
public class MyIndex {
    private String quesNum;
    private String answerNum;

    public String getQuesNum() {
        return quesNum;
    }

    public String getAnswerNum() {
        return answerNum;
    }
}
