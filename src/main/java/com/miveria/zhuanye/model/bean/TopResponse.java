/*
 * Wraps a payload of any type T with status and info strings; callers compare status as a string
 * before reading data.
 */
package com.miveria.zhuanye.model.bean;

/**
 * 接口返回的外层：status 为 "200" 表示成功，info 为提示信息，data 为数据
 */
public class TopResponse<T> {
    private String status;
    private String info;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
