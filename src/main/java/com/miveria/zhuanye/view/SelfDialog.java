package com.miveria.zhuanye.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 自定义弹框: a title-less dialog whose content view the caller inflates and hands to getLayoutId.
 */
public class SelfDialog extends Dialog {

    public SelfDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public SelfDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Sets the given view as the dialog's content. Call it before show().
     */
    public void getLayoutId(View view) {
        setContentView(view);
    }
}
