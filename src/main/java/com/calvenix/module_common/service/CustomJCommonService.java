package com.calvenix.module_common.service;

import android.annotation.SuppressLint;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义 jcommon service
 */
@SuppressLint("Registered")
public class CustomJCommonService  extends JCommonService{
}
