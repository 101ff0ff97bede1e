/*
 * Registers the "login" group, whose one path "/login/service" resolves to LoginProvider as a
 * PROVIDER route rather than a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calvenix.module_login.provider.LoginProvider;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The provider index holds the same RouteMeta details, so both path and interface lookups
    // reach LoginProvider.
    atlas.put("/login/service", RouteMeta.build(RouteType.PROVIDER, LoginProvider.class, "/login/service", "login", null, -1, Integer.MIN_VALUE));
  }
}
