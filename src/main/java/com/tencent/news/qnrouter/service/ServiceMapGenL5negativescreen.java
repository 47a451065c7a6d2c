/*
 * Adds two ServiceMap bindings: NegativeScreenFeature as a PreloadableFeature keyed
 * "L5_negative_screen", and SearchHistoryServiceImpl for SearchHistoryService under
 * "_default_impl_". Both pass true as the APIMeta flag, and neither is made when a redirector
 * exists for init.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.negativescreen.api.SearchHistoryService;
import com.tencent.news.negativescreen.impl.NegativeScreenFeature;
import com.tencent.news.negativescreen.impl.SearchHistoryServiceImpl;

/**
 * Registers the negative screen module's service implementations with {@link ServiceMap}.
 */
public final class ServiceMapGenL5negativescreen {
    public ServiceMapGenL5negativescreen() {
        // 3304 with index 1 here and index 2 in init picks each method's redirect point.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3304, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // a hot patch, if present, takes over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3304, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // This key differs from every other PreloadableFeature key in these registrars, such as
        // "L5_live" and "L5_paike".
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_negative_screen",
                new APIMeta(PreloadableFeature.class, NegativeScreenFeature.class, true));
        ServiceMap.autoRegister(SearchHistoryService.class, "_default_impl_",
                new APIMeta(SearchHistoryService.class, SearchHistoryServiceImpl.class, true));
    }
}
