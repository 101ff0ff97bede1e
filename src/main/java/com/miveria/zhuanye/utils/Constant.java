/*
 * Holds the SharedPreferences key names for login state, user-type flags, the guide-seen flag and
 * read messages. Changing a value leaves data already saved under the old key unreachable.
 */
package com.miveria.zhuanye.utils;

/**
 * 常量：SharedPreferences 的键
 */
public class Constant {
    public static final String TOKEN = "token";                 //登录令牌
    public static final String IsJw = "IsJw";                   //是否北京市教委用户
    public static final String isBjedu = "isBjedu";             //是否北京教育用户
    public static final String IsRegister = "IsRegister";       //是否自注册用户
    public static final String isFirstLogin = "isFirstLogin";   //是否看过引导页
    public static final String isRead = "isRead";               //已读的系统消息
}
