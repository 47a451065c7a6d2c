/*
 * Registers eight audio service interfaces with ServiceMap under the module name "L5_audio". It
 * adds no router paths with DefaultRouterComponent.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class AudioRouterModule {

    public static final void register() {
        // A hot patch may take over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30277, (short) 2);
        // When the patch center returns a redirector for this method's id, the same index 2 given
        // to getRedirector is passed to redirect, and the method returns before any registration.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Each call passes one interface's Class object together with the same module string, so a
        // new audio service is added with one more line of this form.
        ServiceMap.autoRegisterModule(com.tencent.news.audio.api.AudioPlaybackApi.class, "L5_audio");
        ServiceMap.autoRegisterModule(com.tencent.news.audio.api.AudioReleaseApi.class, "L5_audio");
        ServiceMap.autoRegisterModule(com.tencent.news.audio.api.AudioPlayListLoader.class, "L5_audio");
        ServiceMap.autoRegisterModule(com.tencent.news.audio.api.AudioPlayingApi.class, "L5_audio");
        ServiceMap.autoRegisterModule(com.tencent.news.audio.api.AudioPlayerControl.class, "L5_audio");
        ServiceMap.autoRegisterModule(com.tencent.news.audio.api.AudioIntentHandler.class, "L5_audio");
        ServiceMap.autoRegisterModule(com.tencent.news.audio.api.AudioViewFactory.class, "L5_audio");
        ServiceMap.autoRegisterModule(com.tencent.news.audio.api.AudioLifecycleApi.class, "L5_audio");
    }
}
