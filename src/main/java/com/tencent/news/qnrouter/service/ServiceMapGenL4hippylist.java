/*
 * Registers three entries in ServiceMap when init runs: two interfaces get default
 * implementations, and ShareChannelListener gets a named handler. Each entry pairs an interface
 * with an implementation class through an APIMeta. A patch redirector looked up by this class's
 * number can replace either the constructor or init.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hippy.core.HippyResLoader;
import com.tencent.news.hippy.framework.core.HippyConfirmBridge;
import com.tencent.news.hippy.list.ui.PageBackgroundService;
import com.tencent.news.hippy.ui.HippyStringApi;
import com.tencent.news.share.ShareChannelListener;
import com.tencent.news.share.MemoryReportShareHandler;

public final class ServiceMapGenL4hippylist {
    public ServiceMapGenL4hippylist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19343, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19343, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // The flag passed to APIMeta is true for both default entries here and false for the named
        // share handler.
        ServiceMap.autoRegister(HippyConfirmBridge.class, "_default_impl_", new APIMeta(HippyConfirmBridge.class, HippyResLoader.class, true));
        ServiceMap.autoRegister(HippyStringApi.class, "_default_impl_", new APIMeta(HippyStringApi.class, PageBackgroundService.class, true));
        // Each ShareChannelListener registration in this document carries its own name instead of
        // the default key, and shareHandlerMemory differs from all the others.
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerMemory", new APIMeta(ShareChannelListener.class, MemoryReportShareHandler.class, false));
    }
}
