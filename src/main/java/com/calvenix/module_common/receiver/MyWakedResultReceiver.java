/*
 * JPush wake-result receiver whose onWake only forwards to the superclass.
 */
package com.calvenix.module_common.receiver;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

/**
 * 自定义 waked result receiver
 */
public class MyWakedResultReceiver extends WakedResultReceiver {
    @Override
    public void onWake(Context context, int i) {
        super.onWake(context, i);
    }
}
