/*
 * Adds one entry to ServiceMap, mapping PMonitorService to MonitorInitializer under
 * "_default_impl_" with the flag true, unless a redirector for id 22625, slot 2 takes over init.
 * The constructor consults only slot 1 of that id and passes itself along.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.pmonitor.PMonitorService;
import com.tencent.news.pmonitor.MonitorInitializer;

public final class ServiceMapGenL3privacy {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22625, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(PMonitorService.class, "_default_impl_", new APIMeta(PMonitorService.class, MonitorInitializer.class, true));
    }

    public ServiceMapGenL3privacy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22625, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
