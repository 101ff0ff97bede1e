/*
 * Hands out ResponseInfoAPI service proxies built from a single lazily created Retrofit. The
 * Retrofit uses Gson for bodies and RxJava call adapters.
 */
package com.miveria.zhuanye.utils;

import com.miveria.zhuanye.model.http.ApiUrls;
import com.miveria.zhuanye.model.http.ResponseInfoAPI;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：Retrofit + Gson + RxJava
 * 服务器地址为 ApiUrls.BaseUrl，设置了系统属性 zhuanye.baseUrl 时用它（指向本机的测试服务器）
 */
public class RetorfitUtil {
    private static RetorfitUtil instance;
    private Retrofit retrofit;
    private String baseUrl;

    private RetorfitUtil() {
    }

    /**
     * Synchronized, so two threads cannot each create their own instance.
     */
    public static synchronized RetorfitUtil getInstance() {
        if (instance == null) {
            instance = new RetorfitUtil();
        }
        return instance;
    }

    public synchronized ResponseInfoAPI create() {
        // The property is read on every call. Changing it between calls rebuilds Retrofit for the
        // new URL; otherwise the cached Retrofit is reused.
        String url = System.getProperty("zhuanye.baseUrl", ApiUrls.BaseUrl);
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        // A new proxy is made on every call, and its requests use whichever Retrofit is current at
        // this moment.
        return retrofit.create(ResponseInfoAPI.class);
    }
}
