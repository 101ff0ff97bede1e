/*
 * Reports whether the device currently has an active, connected network.
 */
package com.miveria.zhuanye.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtils {

    /**
     * 是否已连接网络
     */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means there is no connection at all. A non-null one may still be
        // connecting, so isConnected is checked as well.
        return info != null && info.isConnected();
    }
}
