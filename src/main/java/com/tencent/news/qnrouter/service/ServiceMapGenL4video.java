/*
 * Registers the video module's service bindings in ServiceMap when init is called: nineteen
 * autoRegister calls, each pairing an interface class with an implementation class inside an
 * APIMeta. Sixteen of them use the shared "_default_impl_" key with a true flag. The three share
 * handlers are all bound to ShareChannelListener, each under its own name with a false flag. As in
 * the other service maps, a redirector found for this class id and method index 2 takes the call,
 * and init then returns before registering anything.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.longvideo.player.SkipHeadTailShareHandler;
import com.tencent.news.kkvideo.detail.longvideo.share.DownloadShareHandler;
import com.tencent.news.kkvideo.impl.VideoFeatureServiceImpl;
import com.tencent.news.kkvideo.player.PlayerService;
import com.tencent.news.kkvideo.shortvideo.longpress.FastSpeedShareHandler;
import com.tencent.news.kkvideo.utils.PlayerUserInfoProvider;
import com.tencent.news.qnplayer.tvk.auth.TvkAuthProvider;
import com.tencent.news.serivces.ActiveStateApi;
import com.tencent.news.share.ShareChannelListener;
import com.tencent.news.startup.Tab2FromInjector;
import com.tencent.news.startup.api.PageParamsInjector;
import com.tencent.news.utils.VideoAgreementDialogService;
import com.tencent.news.video.ad.VideoAdProvider;
import com.tencent.news.video.ad.interf.AdPlayerBinder;
import com.tencent.news.video.ad.logic.AdPlayerBinderImpl;
import com.tencent.news.video.ad.logic.AdMidAdProviderImpl;
import com.tencent.news.video.api.VideoViewFactory;
import com.tencent.news.video.api.VideoPlaybackManager;
import com.tencent.news.video.api.VideoDisplayStatus;
import com.tencent.news.video.auth.AuthLauncher;
import com.tencent.news.video.auth.AuthCookieProvider;
import com.tencent.news.video.auth.webview.WebViewRouterService;
import com.tencent.news.video.behavior.PreviewFeatureChecker;
import com.tencent.news.video.factory.DefaultComponentFactory;
import com.tencent.news.video.factory.VideoComponentFactory;
import com.tencent.news.video.impl.VideoPlayLogicService;
import com.tencent.news.video.impl.VideoPresenterFactory;
import com.tencent.news.video.interceptor.VideoInterceptor;
import com.tencent.news.video.interceptor.VideoInterceptorImpl;
import com.tencent.news.video.player.bridge.VideoInfoFilter;
import com.tencent.news.video.ui.TitleBarFactory;
import com.tencent.news.video.utils.TvkUserInfoProvider;
import com.tencent.news.video.view.ShakeService;
import com.tencent.news.video.view.VideoShakeApi;
import com.tencent.news.video.view.titlebarview.VideoTitleBarFactory;
import com.tencent.news.video.web.WebPageRouter;

public final class ServiceMapGenL4video {

    public ServiceMapGenL4video() {
        // Index 1 is the constructor's slot; the redirector receives this instance, and
        // construction finishes whether or not one exists.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17308, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // The redirector is looked up on every call rather than kept in a field, so whether the
        // bindings are made is decided each time init runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17308, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // On this path none of the nineteen bindings below are made.
            return;
        }
        // Only class literals are passed, not instances; APIMeta pairs the interface class with
        // the implementation class and the flag.
        ServiceMap.autoRegister(PlayerUserInfoProvider.class, "_default_impl_",
                new APIMeta(PlayerUserInfoProvider.class, TvkUserInfoProvider.class, true));
        ServiceMap.autoRegister(TvkAuthProvider.class, "_default_impl_",
                new APIMeta(TvkAuthProvider.class, AuthCookieProvider.class, true));
        ServiceMap.autoRegister(ActiveStateApi.class, "_default_impl_",
                new APIMeta(ActiveStateApi.class, PlayerService.class, true));
        // ShareChannelListener is registered three times in a row. The entries differ only in the
        // name string and the implementation class, and none of them uses the default key.
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerDownload",
                new APIMeta(ShareChannelListener.class, DownloadShareHandler.class, false));
        // The false third argument is shared by all three named share handlers and by none of the
        // default bindings in this file.
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerFastSpeed",
                new APIMeta(ShareChannelListener.class, FastSpeedShareHandler.class, false));
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerSkipHeadTail",
                new APIMeta(ShareChannelListener.class, SkipHeadTailShareHandler.class, false));
        // Every call from here to the end uses "_default_impl_" with true, and each interface
        // appears once, so each has exactly one implementation class in this file.
        ServiceMap.autoRegister(PageParamsInjector.class, "_default_impl_",
                new APIMeta(PageParamsInjector.class, Tab2FromInjector.class, true));
        // VideoAdProvider and AdPlayerBinder are each bound to a class from the same ad logic
        // package, under separate interfaces.
        ServiceMap.autoRegister(VideoAdProvider.class, "_default_impl_",
                new APIMeta(VideoAdProvider.class, AdMidAdProviderImpl.class, true));
        ServiceMap.autoRegister(AdPlayerBinder.class, "_default_impl_",
                new APIMeta(AdPlayerBinder.class, AdPlayerBinderImpl.class, true));
        ServiceMap.autoRegister(VideoViewFactory.class, "_default_impl_",
                new APIMeta(VideoViewFactory.class, VideoPresenterFactory.class, true));
        ServiceMap.autoRegister(VideoPlaybackManager.class, "_default_impl_",
                new APIMeta(VideoPlaybackManager.class, VideoPlayLogicService.class, true));
        ServiceMap.autoRegister(VideoDisplayStatus.class, "_default_impl_",
                new APIMeta(VideoDisplayStatus.class, VideoFeatureServiceImpl.class, true));
        ServiceMap.autoRegister(AuthLauncher.class, "_default_impl_",
                new APIMeta(AuthLauncher.class, VideoAgreementDialogService.class, true));
        ServiceMap.autoRegister(VideoComponentFactory.class, "_default_impl_",
                new APIMeta(VideoComponentFactory.class, DefaultComponentFactory.class, true));
        ServiceMap.autoRegister(VideoInterceptor.class, "_default_impl_",
                new APIMeta(VideoInterceptor.class, VideoInterceptorImpl.class, true));
        ServiceMap.autoRegister(VideoInfoFilter.class, "_default_impl_",
                new APIMeta(VideoInfoFilter.class, PreviewFeatureChecker.class, true));
        ServiceMap.autoRegister(VideoShakeApi.class, "_default_impl_",
                new APIMeta(VideoShakeApi.class, ShakeService.class, true));
        ServiceMap.autoRegister(VideoTitleBarFactory.class, "_default_impl_",
                new APIMeta(VideoTitleBarFactory.class, TitleBarFactory.class, true));
        // autoRegister's result is never read, so init reports nothing back about the individual
        // registrations.
        ServiceMap.autoRegister(WebPageRouter.class, "_default_impl_",
                new APIMeta(WebPageRouter.class, WebViewRouterService.class, true));
    }
}
