/*
 * Indexes the login module's provider by the fully qualified LoginService interface name, so
 * ARouter can resolve that interface to LoginProvider without a path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calvenix.module_login.provider.LoginProvider;

import java.util.Map;

public class ARouter$$Providers$$module_login implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is an interface name, not a path; the path and group match the "login" group entry.
    providers.put("com.calvenix.module_common.inter.LoginService", RouteMeta.build(RouteType.PROVIDER, LoginProvider.class, "/login/service", "login", null, -1, Integer.MIN_VALUE));
  }
}
