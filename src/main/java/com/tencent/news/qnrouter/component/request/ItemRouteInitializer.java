/*
 * Puts one "item_route_interceptor" factory into the same shared map that the other initializers
 * write to, with patch checks on registration, factory construction and each create() call.
 */
package com.tencent.news.qnrouter.component.request;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.chain.Interceptor2;
import com.tencent.news.framework.router.ItemRouteInterceptor;
import com.tencent.news.qnrouter.base.InterceptorFactory;

/**
 * Item 路由相关 Processor/Interceptor 初始化。
 */
public final class ItemRouteInitializer {

    /**
     * Registers only "item_route_interceptor" in the shared factory map. When a patch
     * redirector exists, the patch replaces the registration entirely.
     */
    public static final void registerRoutes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14897, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Because the map is shared, this entry replaces any factory already stored under
        // "item_route_interceptor". The factory itself holds no state.
        InterceptorFactoryRegistry.factories.put("item_route_interceptor", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14896, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                // The redirector is checked on each call, and a patch result is cast to
                // Interceptor2. Without a patch, a new ItemRouteInterceptor is returned every
                // time.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14896, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new ItemRouteInterceptor();
            }
        });
    }

}
