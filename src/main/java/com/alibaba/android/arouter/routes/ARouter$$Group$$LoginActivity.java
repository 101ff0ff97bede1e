/*
 * Registers the one route of the "LoginActivity" group, telling ARouter that path
 * "/LoginActivity/service" opens LoginActivity as an ACTIVITY route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.miveria.zhuanye.ui.activity.login.LoginActivity;

import java.util.Map;

public class ARouter$$Group$$LoginActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The atlas key keeps mixed case, while the path and group stored inside RouteMeta are
    // lowercased.
    atlas.put("/LoginActivity/service", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/loginactivity/service", "loginactivity", null, -1, Integer.MIN_VALUE));
  }
}
