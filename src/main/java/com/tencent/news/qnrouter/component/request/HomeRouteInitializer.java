/*
 * Adds the single "/home" factory to the shared route map and delays creating HomeIntentProcessor
 * until create() is called. Patch redirectors can take over registration, construction or
 * creation.
 */
package com.tencent.news.qnrouter.component.request;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.chain.Interceptor2;
import com.tencent.news.home.HomeIntentProcessor;
import com.tencent.news.qnrouter.base.InterceptorFactory;

/**
 * 将 Home 相关 Processor 的工厂注册到路由表。
 */
public final class HomeRouteInitializer {

    /**
     * Registers only the "/home" factory in the shared factory map. A patch redirector for
     * this method replaces the whole registration.
     */
    public static final void registerRoutes() {
        // When a redirector exists, the patch replaces the registration and this code does not
        // write to the map.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5773, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Map.put overwrites any earlier "/home" factory in the shared map, so whichever
        // initializer writes this key last decides which factory is used.
        InterceptorFactoryRegistry.factories.put("/home", new InterceptorFactory() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5772, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Interceptor2 create() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5772, (short) 2);
                if (redirector != null) {
                    return (Interceptor2) redirector.redirect((short) 2, this);
                }
                return new HomeIntentProcessor();
            }
        });
    }

}
