/*
 * Registers the one route of the "UserProtocolActivity" group, so ARouter opens the login module's
 * UserProtocolActivity as an ACTIVITY route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calvenix.module_login.activity.UserProtocolActivity;

import java.util.Map;

public class ARouter$$Group$$UserProtocolActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As in the other activity groups, the mixed-case key is the lookup path, and RouteMeta holds
    // the lowercased path and group.
    atlas.put("/UserProtocolActivity/service", RouteMeta.build(RouteType.ACTIVITY, UserProtocolActivity.class, "/userprotocolactivity/service", "userprotocolactivity", null, -1, Integer.MIN_VALUE));
  }
}
