/*
 * Passes two pairings to ServiceMap.autoRegister in init: DownloadInterceptorService for
 * AppLifecycleService, then OemServiceImpl for ApkLinkPolicy. Both use the "_default_impl_" key
 * and a true flag.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DownloadInterceptorService;
import com.tencent.news.oem.OemServiceImpl;
import com.tencent.news.service.AppLifecycleService;
import com.tencent.news.service.ApkLinkPolicy;

public final class ServiceMapGenL3oem {
    public ServiceMapGenL3oem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28578, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * When PatchRedirectCenter returns a redirector for id 28578 and index 2, init passes the call
     * to it, and neither registration takes place.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28578, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // AppLifecycleService is served by DownloadInterceptorService, a class imported from the
        // top-level news package.
        ServiceMap.autoRegister(AppLifecycleService.class, "_default_impl_", new APIMeta(AppLifecycleService.class, DownloadInterceptorService.class, true));
        ServiceMap.autoRegister(ApkLinkPolicy.class, "_default_impl_", new APIMeta(ApkLinkPolicy.class, OemServiceImpl.class, true));
    }
}
