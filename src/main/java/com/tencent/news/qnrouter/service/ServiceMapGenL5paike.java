/*
 * Registers the paike module with ServiceMap: PaikeFeatureImpl as a PreloadableFeature under
 * "L5_paike" and PkVideoServiceImpl as PaikeTaskApi under "_default_impl_", both with a true flag.
 * If a redirector is found for init, it handles the call instead and neither is registered.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.paike.api.PaikeTaskApi;
import com.tencent.news.paike.impl.PaikeFeatureImpl;
import com.tencent.news.PkVideoServiceImpl;

/**
 * Registers the paike module's service implementations with {@link ServiceMap}.
 */
public final class ServiceMapGenL5paike {
    public ServiceMapGenL5paike() {
        // 8683 is passed here with index 1 and in init with index 2, giving each method its own
        // redirect point.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8683, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // a hot patch, if present, takes over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8683, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_paike",
                new APIMeta(PreloadableFeature.class, PaikeFeatureImpl.class, true));
        // PkVideoServiceImpl sits in the top-level com.tencent.news package, not in paike.impl
        // beside PaikeFeatureImpl.
        ServiceMap.autoRegister(PaikeTaskApi.class, "_default_impl_",
                new APIMeta(PaikeTaskApi.class, PkVideoServiceImpl.class, true));
    }
}
