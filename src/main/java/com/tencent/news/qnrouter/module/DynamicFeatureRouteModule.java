/*
 * Maps one route key and four service classes to the module name "L3_dynamic_feature" in a single
 * static call. The hot-patch lookup comes first. If it returns a redirector, that redirector gets
 * the call and the method returns before any registration.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicfeature.interfaces.FeatureLifecycle;
import com.tencent.news.dynamicfeature.interfaces.FeatureStatus;
import com.tencent.news.dynamicfeature.interfaces.FeatureSwitch;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;

/**
 * Registers the routes and services of module L3_dynamic_feature,
 * unless a hot patch redirects the call.
 */
public final class DynamicFeatureRouteModule {

    public static final void registerRoutes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32255, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Route keys are plain strings passed exactly as written; this one is a slash path.
        DefaultRouterComponent.getInstance().registerRoute("/debug/aab/surprise", "L3_dynamic_feature");
        // Each service entry pairs a Class object with the same module name used for the route
        // above.
        ServiceMap.autoRegisterModule(FeatureStatus.class, "L3_dynamic_feature");
        ServiceMap.autoRegisterModule(FeatureLifecycle.class, "L3_dynamic_feature");
        ServiceMap.autoRegisterModule(PreloadableFeature.class, "L3_dynamic_feature");
        ServiceMap.autoRegisterModule(FeatureSwitch.class, "L3_dynamic_feature");
    }
}
