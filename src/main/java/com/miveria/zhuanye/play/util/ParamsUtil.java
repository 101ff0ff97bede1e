package com.miveria.zhuanye.play.util;

import java.util.Locale;

/**
 * 播放参数工具类
 */
public class ParamsUtil {

    /**
     * 毫秒转时间文本: "mm:ss", or "hh:mm:ss" from one hour on. For example 75000 gives "01:15".
     */
    public static String millsecondsToStr(int millseconds) {
        int seconds = millseconds / 1000;
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * 字符串转 int, 0 when it is not a number.
     */
    public static int getInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
