/*
 * Extends BaseApplication to start ARouter, Fresco, JPush and a DRMServer when the process starts.
 * It also exposes a static application context and the DRM server and its port.
 */
package com.miveria.zhuanye.config;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.calvenix.module_common.base.BaseApplication;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 应用入口：路由、图片加载、推送的初始化
 */
public class RmyhApplication extends BaseApplication {

    private static Context context;
    private DRMServer drmServer;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        // Runs first so that BaseApplication.getInstance is already set before any library setup
        // below.
        super.onCreate();
        context = getApplicationContext();
        ARouter.init(this);
        Fresco.initialize(this);
        JPushInterface.init(this);
        drmServer = new DRMServer();
        drmServer.start();
    }

    public DRMServer getDRMServer() {
        return drmServer;
    }

    public int getDrmServerPort() {
        // Valid only after onCreate has created the server; before that drmServer is null.
        return drmServer.getPort();
    }
}
