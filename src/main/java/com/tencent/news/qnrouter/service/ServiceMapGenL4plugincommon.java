/*
 * Binds PluginDownloadApi to PluginDownloadServiceImpl under the default key in ServiceMap; this
 * is the one registration made by init.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.plugincommon.plugin_common.api.PluginDownloadApi;
import com.tencent.news.plugincommon.plugin_common.PluginDownloadServiceImpl;

public final class ServiceMapGenL4plugincommon {
    public ServiceMapGenL4plugincommon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12599, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * When PatchRedirectCenter returns a redirector for index 2, the call is handed to it and the
     * method returns before registering. A null result falls through to the normal path.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12599, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(PluginDownloadApi.class, "_default_impl_", new APIMeta(PluginDownloadApi.class, PluginDownloadServiceImpl.class, true));
    }
}
