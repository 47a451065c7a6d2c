/*
 * Adds four audio interfaces under "_default_impl_" with the flag true, plus AudioShareHandler as
 * a ShareChannelListener under the key "shareHandlerAudio" with the flag false. That listener
 * entry sits alongside the ones added under other keys by ServiceMapGenL3sharebiz and
 * ServiceMapGenL4commentlist. A redirector for id 23162, slot 2 replaces init entirely.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.share.AudioShareHandler;
import com.tencent.news.audio.AudioTitleViewFactory;
import com.tencent.news.audio.api.AudioPlayingApi;
import com.tencent.news.audio.api.AudioIntentHandler;
import com.tencent.news.audio.api.AudioViewFactory;
import com.tencent.news.audio.api.AudioLifecycleApi;
import com.tencent.news.audio.impl.AudioPlayingServiceImpl;
import com.tencent.news.audio.mediaplay.minibar.AudioMiniBarService;
import com.tencent.news.audio.report.AudioFromJumpHandler;
import com.tencent.news.share.ShareChannelListener;

public final class ServiceMapGenL4audiolist {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23162, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(AudioPlayingApi.class, "_default_impl_", new APIMeta(AudioPlayingApi.class, AudioPlayingServiceImpl.class, true));
        ServiceMap.autoRegister(AudioIntentHandler.class, "_default_impl_", new APIMeta(AudioIntentHandler.class, AudioFromJumpHandler.class, true));
        ServiceMap.autoRegister(AudioViewFactory.class, "_default_impl_", new APIMeta(AudioViewFactory.class, AudioTitleViewFactory.class, true));
        ServiceMap.autoRegister(AudioLifecycleApi.class, "_default_impl_", new APIMeta(AudioLifecycleApi.class, AudioMiniBarService.class, true));
        // The key is the only thing that separates this handler from the other
        // ShareChannelListener entries, which use the same interface. "shareHandlerAudio" differs
        // from every other such key in these classes.
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerAudio", new APIMeta(ShareChannelListener.class, AudioShareHandler.class, false));
    }

    public ServiceMapGenL4audiolist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23162, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
