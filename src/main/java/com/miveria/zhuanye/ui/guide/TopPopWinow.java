package com.miveria.zhuanye.ui.guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 顶部下拉弹窗: shows the given content view as wide as the screen below the anchor passed to
 * showAsDropDown. A tap outside or Back closes it.
 */
public class TopPopWinow extends PopupWindow {

    public TopPopWinow(Context context, View contentView) {
        super(contentView, context.getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for outside taps and Back to dismiss on older versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
