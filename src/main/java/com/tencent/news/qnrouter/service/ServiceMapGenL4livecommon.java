/*
 * Registers four entries in ServiceMap for shared live code: three default implementations and one
 * named share handler for live pages. Any non-null redirector from PatchRedirectCenter for index 2
 * replaces init and skips all four.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ilive.ILiveService;
import com.tencent.news.ilive.anchor.AnchorSdkServiceProvider;
import com.tencent.news.ilive.api.LiveStateCallback;
import com.tencent.news.ilive.api.LiveRoomApi;
import com.tencent.news.live.biz.tips.LiveStartTipService;
import com.tencent.news.live.common.share.LiveShareHandler;
import com.tencent.news.share.ShareChannelListener;

public final class ServiceMapGenL4livecommon {
    public ServiceMapGenL4livecommon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13307, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13307, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(LiveStateCallback.class, "_default_impl_", new APIMeta(LiveStateCallback.class, LiveStartTipService.class, true));
        // ILiveService is used here as the implementation class for LiveRoomApi, not as a
        // registered interface.
        ServiceMap.autoRegister(LiveRoomApi.class, "_default_impl_", new APIMeta(LiveRoomApi.class, ILiveService.class, true));
        // AnchorRoomProvider is written with its full package name because no import for it is
        // present.
        ServiceMap.autoRegister(com.tencent.news.live.common.anchor.AnchorRoomProvider.class, "_default_impl_", new APIMeta(com.tencent.news.live.common.anchor.AnchorRoomProvider.class, AnchorSdkServiceProvider.class, true));
        // The named key shareHandlerNewLive takes the false flag, like the other share handlers in
        // this document.
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerNewLive", new APIMeta(ShareChannelListener.class, LiveShareHandler.class, false));
    }
}
