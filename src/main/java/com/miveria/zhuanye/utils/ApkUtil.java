/*
 * Opens a downloaded APK in the system package installer through a FileProvider content URI
 * instead of a raw file path.
 */
package com.miveria.zhuanye.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 安装下载好的apk
 */
public class ApkUtil {

    /**
     * Must match the authority of a declared FileProvider, or getUriForFile throws.
     */
    private static final String AUTHORITY = "com.miveria.zhuanye.fileprovider";

    public static void install(Context context, File apk) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK lets a context that
        // is not an activity start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
