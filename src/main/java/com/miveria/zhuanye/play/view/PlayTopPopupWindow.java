/*
 * Inflates a radio group of picture sizes into a focusable popup two fifths of the screen wide and
 * as tall as the caller asks. The caller supplies the check listener and calls showAsDropDown to
 * pin it at the right edge, level with the parent's top; the radio group itself holds the current
 * choice.
 */
package com.miveria.zhuanye.play.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.miveria.zhuanye.R;

/**
 * 画面尺寸弹窗: 满屏 / 100% / 75% / 50% on the right side of the player. 100% starts checked,
 * matching the player's default size.
 */
public class PlayTopPopupWindow {

    private PopupWindow popupWindow;
    private RadioGroup rgScreenSize;

    /**
     * @param height popup height in px (the player's height)
     */
    public PlayTopPopupWindow(Context context, int height) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_play_top_popup, null, false);
        rgScreenSize = (RadioGroup) view.findViewById(R.id.rg_screensize);
        // For a 1080 px wide display: 1080 * 2 / 5 = 432 px.
        int width = context.getResources().getDisplayMetrics().widthPixels * 2 / 5;
        popupWindow = new PopupWindow(view, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 设置画面尺寸选择监听
     */
    public void setScreenSizeCheckListener(RadioGroup.OnCheckedChangeListener listener) {
        rgScreenSize.setOnCheckedChangeListener(listener);
    }

    /**
     * 显示在 parent 的右侧，与其顶部对齐
     */
    public void showAsDropDown(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        popupWindow.showAtLocation(parent, Gravity.END | Gravity.TOP, 0, location[1]);
    }

    public void dismiss() {
        // Guarded so dismiss can be called whether or not the popup is showing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
