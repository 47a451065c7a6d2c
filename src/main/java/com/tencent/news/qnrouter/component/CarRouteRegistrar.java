/*
 * Registers car page paths and their alias keys with the shared DefaultRouterComponent, unless a
 * patch redirector takes the call and registers nothing here.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class CarRouteRegistrar {
    public static final void registerCarRoutes() {
        // A non-null redirector replaces the whole body.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11731, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // Two paths each get an activity with type 1 and a fragment with type 2: car/horizontal
        // lists the activity first, car/play/list the fragment first.
        DefaultRouterComponent.getInstance().register("car/horizontal", "com.tencent.news.car.page.CarHomeActivity", 1, null);
        DefaultRouterComponent.getInstance().register("car/horizontal", "com.tencent.news.car.page.CarHomeFragment", 2, null);
        DefaultRouterComponent.getInstance().register("car/play/detail", "com.tencent.news.car.page.CarPlayDetailActivity", 1, null);
        // Each alias key is added after the registrations of its path.
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("2206"), "car/play/detail");
        DefaultRouterComponent.getInstance().register("car/play/list", "com.tencent.news.car.page.CarLinearLayoutListFragment", 2, null);
        DefaultRouterComponent.getInstance().register("car/play/list", "com.tencent.news.car.page.CarPlayListActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("2207"), "car/play/list");
    }
}
