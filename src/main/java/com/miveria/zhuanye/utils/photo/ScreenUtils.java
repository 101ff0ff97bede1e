/*
 * Caches the screen's pixel width and height in static fields. Both getters return 0 until
 * initScreen runs, and afterwards they keep the orientation that was current at the last call.
 */
package com.miveria.zhuanye.utils.photo;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕宽高（像素），initScreen 之后可用
 */
public class ScreenUtils {

    private static int screenW;
    private static int screenH;

    public static void initScreen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenW = metrics.widthPixels;
        screenH = metrics.heightPixels;
    }

    public static int getScreenW() {
        return screenW;
    }

    public static int getScreenH() {
        return screenH;
    }
}
