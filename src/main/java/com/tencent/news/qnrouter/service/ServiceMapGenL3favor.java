package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.favor.FavorServiceImpl;
import com.tencent.news.favor.FavorApi;
import com.tencent.news.favor.FavorProvider;

/**
 * Registers default implementations of FavorApi and FavorProvider.
 */
public final class ServiceMapGenL3favor {
    public ServiceMapGenL3favor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24144, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * When a redirector is present for id 24144, slot 2, neither registration runs.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24144, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(FavorApi.class, "_default_impl_", new APIMeta(FavorApi.class, FavorServiceImpl.class, true));
        // The ui.view package's implementation backs FavorProvider; it is named in full because
        // the favor package's one of the same simple name is imported.
        ServiceMap.autoRegister(FavorProvider.class, "_default_impl_", new APIMeta(FavorProvider.class, com.tencent.news.ui.view.FavorServiceImpl.class, true));
    }
}
