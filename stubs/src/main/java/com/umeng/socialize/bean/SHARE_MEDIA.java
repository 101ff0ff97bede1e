package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's platform enum: only the platforms the app offers, each with the name
 * the stand-in share panel shows.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getShowWord() {
        return showWord;
    }
}
