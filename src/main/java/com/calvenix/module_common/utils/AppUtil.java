/*
 * Static helpers: screen size from the application's display metrics, hiding the soft keyboard,
 * and a repeat-click check that shares one timestamp across every caller.
 */
package com.calvenix.module_common.utils;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calvenix.module_common.base.BaseApplication;

/**
 * 屏幕尺寸、输入法、防重复点击
 */
public class AppUtil {

    private static long lastClickTime;

    /**
     * Needs BaseApplication.getInstance to be set, so call it only after the Application's
     * onCreate.
     */
    public static int getScreenWidth() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 隐藏输入法
     */
    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 500ms 内的第二次点击视为重复点击
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // e.g. calls at 1000 and 1300 ms give 300 < 500, so the second counts as a repeat; the
        // timestamp updates either way, so taps every 400 ms all count as repeats.
        boolean isDouble = now - lastClickTime < 500;
        lastClickTime = now;
        return isDouble;
    }
}
