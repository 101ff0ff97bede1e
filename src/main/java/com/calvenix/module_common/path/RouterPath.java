/*
 * String constants used as ARouter route paths; the first segment of each path, such as "/login"
 * in "/login/service", acts as its route group.
 */
package com.calvenix.module_common.path;

/**
 * 用于存放路由跳转地址
 */
public class RouterPath {

    //Login
    public static final String ROUTER_PATH_TO_LOGIN_SERVICE = "/login/service";

    public static final String ROUTER_PATH_TO_USERPROTOCOLACTIVITY_SERVICE = "/UserProtocolActivity/service";
    public static final String ROUTER_PATH_TO_SECRETPOLICYACTIVITY_SERVICE = "/SecretPolicyActivity/service";
    public static final String ROUTER_PATH_TO_LOGINACTIVITY_SERVICE = "/LoginActivity/service";
}
