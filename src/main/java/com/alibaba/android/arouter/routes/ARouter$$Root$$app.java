/*
 * Tells ARouter that group "LoginActivity" is registered by ARouter$$Group$$LoginActivity, whose
 * routes load when that group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("LoginActivity", ARouter$$Group$$LoginActivity.class);
  }
}
