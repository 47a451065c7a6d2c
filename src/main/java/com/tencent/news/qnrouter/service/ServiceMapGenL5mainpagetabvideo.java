/*
 * Registers the video tab's two bindings, LiveManagerApi to LiveManagerServiceImpl and
 * VideoTabLiveApi to VideoTabLiveService, both keyed "_default_impl_" with a true flag. A
 * redirector returned for init replaces both registrations.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.manager.LiveManagerApi;
import com.tencent.news.live.manager.LiveManagerServiceImpl;
import com.tencent.news.mainpage.tab.video.VideoTabLiveApi;
import com.tencent.news.mainpage.tab.video.VideoTabLiveService;

/**
 * Registers the video tab module's service implementations with {@link ServiceMap}.
 */
public final class ServiceMapGenL5mainpagetabvideo {
    public ServiceMapGenL5mainpagetabvideo() {
        // The pair (6321, 1) selects the constructor's redirect point, and (6321, 2) the one in
        // init.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6321, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // a hot patch, if present, takes over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6321, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // LiveManagerApi and its implementation come from the live.manager package, yet this
        // registrar, not the live one, binds them.
        ServiceMap.autoRegister(LiveManagerApi.class, "_default_impl_",
                new APIMeta(LiveManagerApi.class, LiveManagerServiceImpl.class, true));
        ServiceMap.autoRegister(VideoTabLiveApi.class, "_default_impl_",
                new APIMeta(VideoTabLiveApi.class, VideoTabLiveService.class, true));
    }
}
