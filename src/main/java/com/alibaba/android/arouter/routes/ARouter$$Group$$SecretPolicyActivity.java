/*
 * Registers the one route of the "SecretPolicyActivity" group, so ARouter opens the login module's
 * SecretPolicyActivity as an ACTIVITY route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calvenix.module_login.activity.SecretPolicyActivity;

import java.util.Map;

public class ARouter$$Group$$SecretPolicyActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Priority -1 and extra Integer.MIN_VALUE are passed as given, and the null argument leaves
    // the route with no declared parameter types.
    atlas.put("/SecretPolicyActivity/service", RouteMeta.build(RouteType.ACTIVITY, SecretPolicyActivity.class, "/secretpolicyactivity/service", "secretpolicyactivity", null, -1, Integer.MIN_VALUE));
  }
}
