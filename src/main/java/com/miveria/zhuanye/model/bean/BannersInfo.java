/*
 * One home carousel slide: image, title and the URL to open, read through getters.
 */
package com.miveria.zhuanye.model.bean;

/**
 * 首页轮播图
 */
public class BannersInfo {
    private String photo;
    private String title;
    private String url;

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
