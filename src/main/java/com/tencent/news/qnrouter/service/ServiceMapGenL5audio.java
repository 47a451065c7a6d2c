/*
 * Registers the audio module's six bindings in ServiceMap when init runs. Five interfaces are
 * bound under "_default_impl_": audio playback, release, play-list loading, player control and the
 * news detail view provider. PreloadableFeature is bound under the module name "L5_audio". Every
 * entry uses a true flag. A redirector found for method index 2 of this class id makes init return
 * first.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.AudioFeatureService;
import com.tencent.news.audio.api.AudioPlaybackApi;
import com.tencent.news.audio.api.AudioPlayerControl;
import com.tencent.news.audio.api.AudioPlayListLoader;
import com.tencent.news.audio.api.AudioReleaseApi;
import com.tencent.news.audio.serviceimpl.AudioPlayServiceImpl;
import com.tencent.news.audio.serviceimpl.AudioSettingsServiceImpl;
import com.tencent.news.audio.serviceimpl.NewsListUpdater;
import com.tencent.news.audio.serviceimpl.AudioServiceImpl;
import com.tencent.news.audio.serviceimpl.WebDetailViewFactoryImpl;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.module.webdetails.NewsDetailViewProvider;

public final class ServiceMapGenL5audio {

    public ServiceMapGenL5audio() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8717, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8717, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Skips all six bindings, including the PreloadableFeature entry for "L5_audio".
            return;
        }
        // The implementation classes here all come from audio.serviceimpl, except
        // AudioFeatureService, which sits in the audio package itself.
        ServiceMap.autoRegister(AudioPlaybackApi.class, "_default_impl_",
                new APIMeta(AudioPlaybackApi.class, AudioPlayServiceImpl.class, true));
        ServiceMap.autoRegister(AudioReleaseApi.class, "_default_impl_",
                new APIMeta(AudioReleaseApi.class, AudioSettingsServiceImpl.class, true));
        ServiceMap.autoRegister(AudioPlayListLoader.class, "_default_impl_",
                new APIMeta(AudioPlayListLoader.class, NewsListUpdater.class, true));
        ServiceMap.autoRegister(AudioPlayerControl.class, "_default_impl_",
                new APIMeta(AudioPlayerControl.class, AudioServiceImpl.class, true));
        // The flag is true here, as for album, whereas the favor, gallery and setting maps pass
        // false for their PreloadableFeature entries.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_audio",
                new APIMeta(PreloadableFeature.class, AudioFeatureService.class, true));
        // NewsDetailViewProvider is declared in module.webdetails but is bound to a class from the
        // audio package.
        ServiceMap.autoRegister(NewsDetailViewProvider.class, "_default_impl_",
                new APIMeta(NewsDetailViewProvider.class, WebDetailViewFactoryImpl.class, true));
    }
}
