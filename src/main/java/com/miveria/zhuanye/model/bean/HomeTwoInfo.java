/*
 * Payload of the home screen: lists of headline articles, banners, SearchInfo items under classes,
 * and recommended courses under area. Each list stays null when its key is missing.
 */
package com.miveria.zhuanye.model.bean;

import java.util.List;

/**
 * 首页：轮播图、我的课程、推荐课程、头条
 */
public class HomeTwoInfo {
    private List<MessageBean> message;
    private List<BannersInfo> banner;
    private List<SearchInfo> classes;
    private List<HomeCategoryInfo> area;

    public List<MessageBean> getMessage() {
        return message;
    }

    public List<BannersInfo> getBanner() {
        return banner;
    }

    public List<SearchInfo> getClasses() {
        return classes;
    }

    public List<HomeCategoryInfo> getArea() {
        return area;
    }
}
