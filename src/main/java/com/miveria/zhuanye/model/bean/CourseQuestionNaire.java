/*
 * A course questionnaire: its id and a list of QuestionNaireItem entries; the getter for qId is
 * named getQId.
 */
package com.miveria.zhuanye.model.bean;

import java.util.List;

/**
 * 课程问卷
 */
public class CourseQuestionNaire {
    private String qId;
    private List<QuestionNaireItem> content;

    public String getQId() {
        return qId;
    }

    public List<QuestionNaireItem> getContent() {
        return content;
    }
}
