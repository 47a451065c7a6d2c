/*
 * Passes two pairings to ServiceMap.autoRegister in init: ChannelIndexService for
 * ChannelCacheResolver, and StructGsonServiceImpl for IStructGsonService. Both use
 * "_default_impl_" and a true flag.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.arch.ChannelCacheResolver;
import com.tencent.news.arch.struct.StructGsonServiceImpl;
import com.tencent.news.arch.struct.loader.ChannelIndexService;
import com.tencent.news.model.IStructGsonService;

public final class ServiceMapGenL3arch {
    public ServiceMapGenL3arch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24113, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * A non-null redirector for id 24113 and index 2 replaces the body, so neither pairing is
     * made.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24113, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // ChannelCacheResolver sits in the arch package, but its class is taken from
        // arch.struct.loader.
        ServiceMap.autoRegister(ChannelCacheResolver.class, "_default_impl_", new APIMeta(ChannelCacheResolver.class, ChannelIndexService.class, true));
        ServiceMap.autoRegister(IStructGsonService.class, "_default_impl_", new APIMeta(IStructGsonService.class, StructGsonServiceImpl.class, true));
    }
}
