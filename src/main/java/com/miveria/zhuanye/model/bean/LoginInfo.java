/*
 * User data returned by login: token, photo, username, real name and several string flags,
 * including isRegister. The flags are stored as text, and this class gives them no meaning.
 */
package com.miveria.zhuanye.model.bean;

/**
 * 登录返回的用户信息
 */
public class LoginInfo {
    /**
     * Kept as returned; this class does not store or attach it to requests.
     */
    private String token;
    private String photo;
    private String username;
    private String realName;
    private String isUser;
    private String isYx;
    private String isJw;
    private String isBjedu;
    private String isRegister;

    public String getToken() {
        return token;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUsername() {
        return username;
    }

    public String getRealName() {
        return realName;
    }

    public String getIsUser() {
        return isUser;
    }

    public String getIsYx() {
        return isYx;
    }

    public String getIsJw() {
        return isJw;
    }

    public String getIsBjedu() {
        return isBjedu;
    }

    public String getIsRegister() {
        return isRegister;
    }
}
