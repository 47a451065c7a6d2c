/*
 * Registers the video feature's router paths with the DefaultRouterComponent singleton and
 * thirty-two service interfaces with ServiceMap, all under the module name "L4_video" rather than
 * the "L5_" names used by the other modules in this package. Control runs straight down: a
 * patch-redirector check, a first pass of four routes and thirty-two services, then a second pass
 * of routes and services. The method keeps no state of its own. Everything it registers goes to
 * those two registries, in the order written.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class VideoRouterModule {

    public static final void register() {
        // A hot patch may take over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29342, (short) 2);
        // A redirector returned for this method's id replaces both passes, so neither the first
        // nor the repeated registrations run.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Route paths come first in each pass, and the news detail path is the only one here
        // outside the "/video/" prefix.
        DefaultRouterComponent.getInstance().registerModule("/newsdetail/web/video/detail", "L4_video");
        DefaultRouterComponent.getInstance().registerModule("/video/download/debug", "L4_video");
        DefaultRouterComponent.getInstance().registerModule("/video/live/full_screen", "L4_video");
        DefaultRouterComponent.getInstance().registerModule("/video/tv/category", "L4_video");
        // Services are listed by package from kkvideo through video.web. The second pass repeats
        // this exact sequence, so the two lists must be edited together to stay in step.
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.danmu.DanmuLoaderFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.detail.data.VideoDataCallback.class, "L4_video");
        // RouteInterceptor, RouteFactory and RouteAction go through ServiceMap, not
        // registerModule, so they add service bindings rather than router keys.
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.playlogic.RouteInterceptor.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.playlogic.RouteFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.playlogic.RouteAction.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.shortvideo.VideoStateListener.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.shortvideo.VerticalVideoLauncher.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.utils.PlayerUserInfoProvider.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.videotab.VideoTabRouter.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.videotab.VideoActionService.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.videotab.VideoLogicFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.view.VideoPageFactory.class, "L4_video");
        // ShareDialogFactory and GuideMaskApi come from outside the video packages, yet they are
        // bound to "L4_video" like the rest.
        ServiceMap.autoRegisterModule(com.tencent.news.share.ShareDialogFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.ui.guidemask.GuideMaskApi.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.VideoServiceProvider.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.VideoFeatureService.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.VideoComponentService.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.api.VideoContainerHost.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.api.VideoViewFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.api.VideoFullScreenFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.api.VideoUiController.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.api.VideoInterceptFilter.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.api.VideoPlaybackManager.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.api.VideoDisplayStatus.class, "L4_video");
        // PlayLogicFactory and PlayLogicHolder, further down, share a package but are separate
        // Class keys, as are the two auth interfaces here.
        ServiceMap.autoRegisterModule(com.tencent.news.video.auth.AuthLauncher.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.auth.VideoAuthFactory.class, "L4_video");
        // DanmuApi here and DanmuLoaderFactory at the top of the list are different classes from
        // different packages, so each gets its own registration.
        ServiceMap.autoRegisterModule(com.tencent.news.video.danmu.api.DanmuApi.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.history.VideoHistoryApi.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.interceptor.VideoInterceptor.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.playlogic.PlayLogicFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.playlogic.PlayLogicHolder.class, "L4_video");
        // This is the last call of the first pass, and the next call starts the second pass with
        // the news detail route.
        ServiceMap.autoRegisterModule(com.tencent.news.video.web.WebPageRouter.class, "L4_video");
        // From here the routes and services above are registered a second time with identical
        // arguments, except that "/video/download/debug" is not repeated. Removing one pass
        // changes behaviour only if DefaultRouterComponent or ServiceMap reacts differently to a
        // repeated key.
        DefaultRouterComponent.getInstance().registerModule("/newsdetail/web/video/detail", "L4_video");
        DefaultRouterComponent.getInstance().registerModule("/video/live/full_screen", "L4_video");
        DefaultRouterComponent.getInstance().registerModule("/video/tv/category", "L4_video");
        // Second-pass services start here and repeat all thirty-two interfaces of the first pass,
        // in the same order and with "L4_video".
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.danmu.DanmuLoaderFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.detail.data.VideoDataCallback.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.playlogic.RouteInterceptor.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.playlogic.RouteFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.playlogic.RouteAction.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.shortvideo.VideoStateListener.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.shortvideo.VerticalVideoLauncher.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.utils.PlayerUserInfoProvider.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.videotab.VideoTabRouter.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.videotab.VideoActionService.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.videotab.VideoLogicFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.view.VideoPageFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.share.ShareDialogFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.ui.guidemask.GuideMaskApi.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.VideoServiceProvider.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.VideoFeatureService.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.VideoComponentService.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.api.VideoContainerHost.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.api.VideoViewFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.api.VideoFullScreenFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.api.VideoUiController.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.api.VideoInterceptFilter.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.api.VideoPlaybackManager.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.api.VideoDisplayStatus.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.auth.AuthLauncher.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.auth.VideoAuthFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.danmu.api.DanmuApi.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.history.VideoHistoryApi.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.interceptor.VideoInterceptor.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.playlogic.PlayLogicFactory.class, "L4_video");
        ServiceMap.autoRegisterModule(com.tencent.news.video.playlogic.PlayLogicHolder.class, "L4_video");
        // This is the final registration in the method, so in a run that is not redirected, the
        // last call made to ServiceMap is this WebPageRouter binding.
        ServiceMap.autoRegisterModule(com.tencent.news.video.web.WebPageRouter.class, "L4_video");
    }
}
