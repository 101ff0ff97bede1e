/*
 * Shows short or long toasts through the application context, so callers need no context of their
 * own.
 */
package com.miveria.zhuanye.utils;

import android.widget.Toast;

import com.miveria.zhuanye.config.RmyhApplication;

/**
 * 吐司提示
 */
public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(RmyhApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(RmyhApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
