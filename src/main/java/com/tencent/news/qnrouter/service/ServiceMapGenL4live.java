/*
 * Registers three live-feature interfaces in ServiceMap, each bound under the default key to one
 * implementation class. They cover anchor-entry creation, access checking and related-live
 * jumping. Registration runs only when no patch redirector exists for init.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.LiveAnchorEntryCreatorService;
import com.tencent.news.live.LiveAnchorEntryCreator;
import com.tencent.news.live.AccessChecker;
import com.tencent.news.live.impl.LiveCheckServiceImpl;
import com.tencent.news.live.impl.RelateLiveServiceImpl;
import com.tencent.news.live.LiveRelateJumper;

public final class ServiceMapGenL4live {
    public ServiceMapGenL4live() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23879, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Index 2 selects the init hook, while the constructor uses index 1, so the two can be
     * redirected separately. A non-null redirector here means none of the three bindings are made.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23879, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(LiveAnchorEntryCreator.class, "_default_impl_", new APIMeta(LiveAnchorEntryCreator.class, LiveAnchorEntryCreatorService.class, true));
        ServiceMap.autoRegister(AccessChecker.class, "_default_impl_", new APIMeta(AccessChecker.class, LiveCheckServiceImpl.class, true));
        // LiveRelateJumper maps to RelateLiveServiceImpl, and all three entries pass true to
        // APIMeta.
        ServiceMap.autoRegister(LiveRelateJumper.class, "_default_impl_", new APIMeta(LiveRelateJumper.class, RelateLiveServiceImpl.class, true));
    }
}
