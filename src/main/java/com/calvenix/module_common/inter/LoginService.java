/*
 * ARouter provider interface that supplies the login activity's Class.
 */
package com.calvenix.module_common.inter;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoginService extends IProvider {
    /**
     * 返回登录界面Class
     */
    Class getLoginActivityClazz();
}
