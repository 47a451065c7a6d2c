/*
 * Sets up this module's service map and RePlugin routes when init runs, unless a hotfix redirector
 * under this class's id takes the call. The constructor uses index 1 of that id and init uses
 * index 2.
 */
package com.tencent.news.L3pluginbridge;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.RePluginRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL3pluginbridge;

/**
 * Entry point that initializes this module's router registrations.
 */
@Keep
@SuppressWarnings("unused")
public final class RouterEntry {

    public RouterEntry() {
        // a loaded hotfix patch may take over this call
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25105, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25105, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // This line is reached only when no redirector was returned. The service map init runs
        // before RePluginRoutes.registerRoutes, so if it throws, the routes are not registered.
        ServiceMapGenL3pluginbridge.init();
        RePluginRoutes.registerRoutes();
    }
}
