package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share's image (here: the thumbnail URL of a shared web page).
 */
public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
