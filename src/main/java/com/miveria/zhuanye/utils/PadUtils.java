/*
 * Treats large and xlarge screen-size classes as tablets.
 */
package com.miveria.zhuanye.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 判断是否平板
 */
public class PadUtils {

    /**
     * 屏幕尺寸类别为 large 及以上时视为平板
     */
    public static boolean isPad(Context context) {
        // The mask keeps only the size bits, whose values rise from small to xlarge, so >= LARGE
        // matches both large and xlarge.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
