/*
 * One home headline article: photo, title, author, display time, date and URL. Unlike the other
 * beans here, it has a full constructor, so instances can also be built in code; there are no
 * setters, so each value is fixed once constructed.
 */
package com.miveria.zhuanye.model.bean;

/**
 * 首页头条文章
 */
public class MessageBean {
    private String photo;
    private String title;
    private String author;
    private String showTime;
    private String date;
    private String url;

    /**
     * The arguments are stored as given, with no null checks or defaults.
     */
    public MessageBean(String photo, String title, String author, String showTime, String date, String url) {
        this.photo = photo;
        this.title = title;
        this.author = author;
        this.showTime = showTime;
        this.date = date;
        this.url = url;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }
}
