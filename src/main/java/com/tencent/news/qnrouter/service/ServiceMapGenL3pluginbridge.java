/*
 * Passes two pairs to ServiceMap, both under "_default_impl_" with the flag true: IReportService
 * to PluginReportService, and PluginRuntimeApi to PluginBundleProvider. A redirector found for id
 * 25114, slot 2 runs in place of both calls. The constructor checks slot 1 of the same id.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.plugin_interface.report.IReportService;
import com.tencent.news.plugin.api.PluginRuntimeApi;
import com.tencent.news.replugin.PluginBundleProvider;
import com.tencent.news.replugin.PluginReportService;

public final class ServiceMapGenL3pluginbridge {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25114, (short) 2);
        if (redirector != null) {
            // Returning right after this call skips both autoRegister lines, so this method adds
            // neither pair when a redirector exists.
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(IReportService.class, "_default_impl_", new APIMeta(IReportService.class, PluginReportService.class, true));
        ServiceMap.autoRegister(PluginRuntimeApi.class, "_default_impl_", new APIMeta(PluginRuntimeApi.class, PluginBundleProvider.class, true));
    }

    public ServiceMapGenL3pluginbridge() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25114, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
