/*
 * Builds an untitled Dialog whose content is the dialog_loading layout, with msg set on its text
 * view; the caller shows and dismisses it.
 */
package com.calvenix.module_common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.miveria.zhuanye.R;

/**
 * 加载中对话框
 */
public class LoadingDialogUtils {

    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        // Inflated without a parent, so the layout's root layout parameters are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((TextView) view.findViewById(R.id.dialog_loading_msg)).setText(msg);
        Dialog dialog = new Dialog(context);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
