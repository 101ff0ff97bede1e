package com.miveria.zhuanye.model.bean;

/**
 * 教师风采
 */
public class HomeInfo {
}
