/*
 * Changes an activity's status bar through window flags and decor-view system UI flags.
 * transparencyBar lets content draw under a transparent bar, StatusBarLightMode switches the bar
 * icons to dark, and setStatusBarColor paints the bar from a color resource.
 */
package com.calvenix.module_common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏：透明、浅色模式（深色图标）、着色
 */
public class StatusBarUtil {

    /**
     * 透明状态栏，内容延伸到状态栏下方
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status flag would override the transparent color set below, so it is
        // cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This replaces all system UI flags rather than adding to them, so a light-bar flag set
        // earlier is lost; call StatusBarLightMode after this.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor takes effect only when the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏浅色模式：图标和文字变为深色
     */
    public static void StatusBarLightMode(Activity activity) {
        // The light status bar flag exists from API 23; on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORing keeps flags set earlier, such as the layout flags from transparencyBar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorId is a resource id and is resolved here to a color int.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }
}
