/*
 * Passes two auto-report pairings to ServiceMap.autoRegister in init: ReportEventService for
 * AutoReportApi, and DefaultReportService for AutoReportExposureApi. Both use the "_default_impl_"
 * key and a true flag.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.api.AutoReportApi;
import com.tencent.news.autoreport.api.AutoReportExposureApi;
import com.tencent.news.autoreport.DefaultReportService;
import com.tencent.news.autoreport.ReportEventService;

public final class ServiceMapGenL2qnautoreport {
    public ServiceMapGenL2qnautoreport() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34253, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * When PatchRedirectCenter yields a redirector for id 34253 and index 2, it receives the call,
     * and both registrations are skipped.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34253, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(AutoReportApi.class, "_default_impl_", new APIMeta(AutoReportApi.class, ReportEventService.class, true));
        // The exposure interface is backed by DefaultReportService, not by ReportEventService
        // above.
        ServiceMap.autoRegister(AutoReportExposureApi.class, "_default_impl_", new APIMeta(AutoReportExposureApi.class, DefaultReportService.class, true));
    }
}
