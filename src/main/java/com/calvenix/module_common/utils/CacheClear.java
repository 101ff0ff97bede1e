/*
 * Measures and clears app storage. getDirSize adds up file lengths recursively, and getFormatSize
 * turns that byte count into a readable string. cleanApplicationDataNoSP empties the internal
 * cache, external cache and files directories through a recursive delete that keeps each top
 * directory.
 */
package com.calvenix.module_common.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小的计算与清除
 */
public class CacheClear {

    /**
     * 清除应用的缓存和文件（内部缓存、外部缓存、files 目录），保留 SharedPreferences
     */
    public static void cleanApplicationDataNoSP(Context context) {
        deleteContents(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; deleteContents
        // returns early on null.
        deleteContents(context.getExternalCacheDir());
        deleteContents(context.getFilesDir());
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are removed first because File.delete cannot remove a directory that
                // still has entries.
                deleteContents(file);
            }
            // The result of delete is ignored, so entries that cannot be removed are left in place
            // without notice.
            file.delete();
        }
    }

    /**
     * 文件或目录（含子目录）的总字节数
     */
    public static long getDirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Missing entries add 0, and so do directories whose listing returns null.
                size += getDirSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数格式化：不足 1KB 为 "xx.xByte"（0 为 "0.0Byte"），其余为 KB/MB/GB/TB，保留两位小数
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw double is printed, e.g. 512 gives "512.0Byte".
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // e.g. 1536 bytes is 1.5 KB and formats as "1.50KB".
            return format(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return format(gigaByte) + "GB";
        }
        return format(teraBytes) + "TB";
    }

    private static String format(double value) {
        // Converting through Double.toString rounds the printed decimal rather than the binary
        // value; toPlainString avoids exponent notation.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
