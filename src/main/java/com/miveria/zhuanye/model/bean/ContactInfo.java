/*
 * The user's bound phone and email; it is Serializable so it can be passed between screens.
 */
package com.miveria.zhuanye.model.bean;

import java.io.Serializable;

/**
 * 用户绑定的手机号和邮箱（未绑定为 "***"）
 */
public class ContactInfo implements Serializable {
    private String mobile;
    private String email;

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
