/*
 * Reads and writes values in one private preferences file and stores lists there as JSON strings.
 * The string and boolean helpers use the caller's context, while the list helpers use the
 * application context.
 */
package com.miveria.zhuanye.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miveria.zhuanye.config.RmyhApplication;

import java.util.List;

/**
 * SharedPreferences 存取，文件名 "rmyh"
 */
public class SharedPreUtils {

    private static final String NAME = "rmyh";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getString right after this already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * 以 JSON 保存一个列表
     */
    public static <T> void putListData(String key, List<T> list) {
        sp(RmyhApplication.getContext()).edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * 取出列表，没有保存过时返回 null
     */
    public static <T> List<T> getListData(String key, Class<T> cls) {
        // A null default separates "never saved" from any stored JSON, which is how the null
        // result arises.
        String json = sp(RmyhApplication.getContext()).getString(key, null);
        if (json == null) {
            return null;
        }
        // The element class is passed in because generic types are erased. TypeToken builds
        // List<cls>, so Gson creates cls objects rather than generic maps.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
