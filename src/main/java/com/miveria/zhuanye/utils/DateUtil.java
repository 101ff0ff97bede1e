/*
 * Formats second-based durations and server timestamps as text in fixed patterns.
 */
package com.miveria.zhuanye.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时长和时间戳的格式化。服务器的时间戳以秒为单位。
 */
public class DateUtil {

    /**
     * 秒数格式化为时长，如 3725 -> "01.02.05"（时.分.秒，与无时长时显示的 "00.00.00" 一致）
     */
    public static String formateDuration(long seconds) {
        // Hours are not wrapped at 24, so 90000 seconds gives "25.00.00". Above 99 hours the field
        // simply grows wider.
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return String.format(Locale.CHINA, "%02d.%02d.%02d", hours, minutes, secs);
    }

    /**
     * 时间戳（秒）转为 年-月-日
     */
    public static String timestamp2ymd(long seconds) {
        // The value is multiplied by 1000 because Date takes milliseconds, and the date is
        // rendered in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 时间戳（秒）转为 年-月-日 时:分:秒
     */
    public static String toymdhms(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
