/*
 * Reads this app's version code and name from the package manager, falling back to 0 and an empty
 * string when the lookup throws.
 */
package com.miveria.zhuanye.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.miveria.zhuanye.config.RmyhApplication;

/**
 * 当前安装版本的版本号、版本名
 */
public class VersionUtil {

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context context = RmyhApplication.getContext();
        try {
            // Flags of 0 fetch only the basic package info, which already includes both version
            // fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
