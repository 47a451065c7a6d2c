/*
 * Registers the privacy feature's entry points: seventeen route keys with the
 * DefaultRouterComponent singleton and six service interfaces with ServiceMap, every one under the
 * module name "L5_privacy". The route keys mix slash-separated paths, digit-only strings, an
 * "_ext_" prefixed key and a path without a leading slash. This method passes each key through
 * unchanged, so its exact spelling is what gets registered. When a patch redirector exists, the
 * body is skipped.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class PrivacyRouterModule {

    public static final void register() {
        // A hot patch may take over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34831, (short) 2);
        // The check comes before any registration, so a redirected call makes none of the
        // registrations below rather than only some of them.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // getInstance() is called again on each line rather than kept in a local, and each call
        // hands its key and module name to whatever instance it returns.
        DefaultRouterComponent.getInstance().registerModule("/personal/message/currentDevice", "L5_privacy");
        DefaultRouterComponent.getInstance().registerModule("/personal/message/manage", "L5_privacy");
        DefaultRouterComponent.getInstance().registerModule("/personal/message/other", "L5_privacy");
        DefaultRouterComponent.getInstance().registerModule("/personalized/switch/dialog", "L5_privacy");
        DefaultRouterComponent.getInstance().registerModule("/privacy_web_item_page", "L5_privacy");
        DefaultRouterComponent.getInstance().registerModule("/privacy_web_page", "L5_privacy");
        DefaultRouterComponent.getInstance().registerModule("/settings/personalized_switch", "L5_privacy");
        DefaultRouterComponent.getInstance().registerModule("/settings/privacy", "L5_privacy");
        DefaultRouterComponent.getInstance().registerModule("/settings/privacy/cancellation_account", "L5_privacy");
        DefaultRouterComponent.getInstance().registerModule("/settings/privacy/cancellation_account/confirm", "L5_privacy");
        DefaultRouterComponent.getInstance().registerModule("/settings/privacy/permission", "L5_privacy");
        DefaultRouterComponent.getInstance().registerModule("/settings/privacy/personalized_content_rule", "L5_privacy");
        DefaultRouterComponent.getInstance().registerModule("/visitor_mode/home", "L5_privacy");
        DefaultRouterComponent.getInstance().registerModule("/visitor_mode/setting", "L5_privacy");
        // Digit-only and "_ext_" keys are registered exactly like the path keys, and nothing here
        // validates or normalises their form.
        DefaultRouterComponent.getInstance().registerModule("90037", "L5_privacy");
        DefaultRouterComponent.getInstance().registerModule("_ext_116", "L5_privacy");
        // This key has no leading slash, unlike the paths above it, and is registered as written.
        DefaultRouterComponent.getInstance().registerModule("permission/location", "L5_privacy");
        // Services are registered after all routes, and each binds an interface's Class object to
        // the same module name the routes use.
        ServiceMap.autoRegisterModule(com.tencent.news.privacy.api.PrivacyServiceApi.class, "L5_privacy");
        ServiceMap.autoRegisterModule(com.tencent.news.privacy.api.PrivacyInfoProvider.class, "L5_privacy");
        ServiceMap.autoRegisterModule(com.tencent.news.privacy.api.PrivacyViewTracker.class, "L5_privacy");
        ServiceMap.autoRegisterModule(com.tencent.news.privacy.api.PrivacyEventApi.class, "L5_privacy");
        ServiceMap.autoRegisterModule(com.tencent.news.privacy.api.PersonalizedSwitchApi.class, "L5_privacy");
        ServiceMap.autoRegisterModule(com.tencent.news.privacy.api.PrivacyStateProvider.class, "L5_privacy");
    }
}
