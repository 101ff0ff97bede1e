/*
 * Root index for the login module, pointing ARouter from each of its three group names to the
 * class that registers that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_login implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each group name equals the first segment of its paths, e.g. "/login/service" belongs to
    // group "login".
    routes.put("SecretPolicyActivity", ARouter$$Group$$SecretPolicyActivity.class);
    routes.put("UserProtocolActivity", ARouter$$Group$$UserProtocolActivity.class);
    routes.put("login", ARouter$$Group$$login.class);
  }
}
