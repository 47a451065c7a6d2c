/*
 * Binds RecommendGuideApi to RecommendGuideService in ServiceMap under "_default_impl_". It is the
 * only registration this class makes, and it happens only when PatchRedirectCenter returns no
 * redirector for init.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.mainpage.tab.recommend.RecommendGuideApi;
import com.tencent.news.mainpage.tab.recommend.RecommendGuideService;

/**
 * Registers the recommend tab module's service implementations with {@link ServiceMap}.
 */
public final class ServiceMapGenL5mainpagetabrecommend {
    public ServiceMapGenL5mainpagetabrecommend() {
        // 5851 with index 1 locates the constructor's redirect; init uses 5851 with index 2.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5851, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // a hot patch, if present, takes over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5851, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Exiting here leaves RecommendGuideApi unregistered by this method.
            return;
        }
        ServiceMap.autoRegister(RecommendGuideApi.class, "_default_impl_",
                new APIMeta(RecommendGuideApi.class, RecommendGuideService.class, true));
    }
}
