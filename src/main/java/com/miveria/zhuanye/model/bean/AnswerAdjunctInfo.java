/*
 * Attachment holding a display file name and a download URL; it is Serializable, so it can be
 * passed through Intents and Bundles.
 */
package com.miveria.zhuanye.model.bean;

import java.io.Serializable;

/**
 * 附件：文件名和下载地址
 */
public class AnswerAdjunctInfo implements Serializable {
    private String realname;
    private String url;

    public String getRealname() {
        return realname;
    }

    public String getUrl() {
        return url;
    }
}
