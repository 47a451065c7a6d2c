/*
 * Registers two video-player services in ServiceMap under the default key: watch history through
 * VideoHistoryService and logo views through LogoViewFactory. Init does this only when no patch
 * redirector is returned for it.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.utils.VideoHistoryService;
import com.tencent.news.video.history.VideoHistoryApi;
import com.tencent.news.video.player.bridge.LogoViewProvider;
import com.tencent.news.video.view.logo.LogoViewFactory;

public final class ServiceMapGenL4qnplayer {
    public ServiceMapGenL4qnplayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18122, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18122, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Each registration builds its own APIMeta naming the interface twice, as key type and as
        // the first APIMeta argument, with the flag true.
        ServiceMap.autoRegister(VideoHistoryApi.class, "_default_impl_", new APIMeta(VideoHistoryApi.class, VideoHistoryService.class, true));
        ServiceMap.autoRegister(LogoViewProvider.class, "_default_impl_", new APIMeta(LogoViewProvider.class, LogoViewFactory.class, true));
    }
}
