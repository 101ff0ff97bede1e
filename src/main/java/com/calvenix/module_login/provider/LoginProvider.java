/*
 * Implements LoginService by returning LoginActivity's class, so other modules can open the login
 * screen through the interface without referring to LoginActivity directly; init needs no setup.
 */
package com.calvenix.module_login.provider;

import android.content.Context;

import com.calvenix.module_common.inter.LoginService;
import com.miveria.zhuanye.ui.activity.login.LoginActivity;

/**
 * 登录模块对外提供的服务：登录界面的Class（路由 /login/service）
 */
public class LoginProvider implements LoginService {

    @Override
    public Class getLoginActivityClazz() {
        return LoginActivity.class;
    }

    @Override
    public void init(Context context) {
    }
}
