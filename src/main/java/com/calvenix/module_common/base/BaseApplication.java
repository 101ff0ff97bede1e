/*
 * Holds the running Application in a static field set in onCreate, so code without a Context can
 * reach it; getInstance returns null before that.
 */
package com.calvenix.module_common.base;

import android.app.Application;

/**
 * 公共 Application，保存全局实例
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
