/*
 * Describes one questionnaire item as its received fields plus two pieces of local state:
 * fileString for typed text and each option's select flag. Only those two have setters, so the UI
 * changes them while the id, type, title and submitted answer stay read-only.
 */
package com.miveria.zhuanye.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 问卷中的一道题：type "1" 单选，"2" 多选，其他为填空；answer 为已提交的答案
 */
public class QuestionNaireItem implements Serializable {
    private String qcId;
    private String title;
    private String type;
    private String isRequired;
    /**
     * Read-only here; local edits go to fileString and the option flags, not to this field.
     */
    private String answer;
    private String fileString;          //填空题本地填写的内容
    private List<OptionsBean> options;

    public String getQcId() {
        return qcId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public String getAnswer() {
        return answer;
    }

    public String getFileString() {
        return fileString;
    }

    public void setFileString(String fileString) {
        this.fileString = fileString;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean implements Serializable {
        private String opId;
        private String title;
        /**
         * Defaults to false; nothing in this class clears the other options, so keeping a
         * single-choice item to one selection is the caller's job.
         */
        private boolean select;         //本地是否选中

        public String getOpId() {
            return opId;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
