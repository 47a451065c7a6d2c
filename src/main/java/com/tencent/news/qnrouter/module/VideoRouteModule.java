/*
 * Registers the video module's route keys and nine service classes under the module name
 * "L5_video", making twenty-seven registerRoute calls and nine autoRegisterModule calls in one
 * static method. The hot-patch lookup comes first, and a non-null redirector takes the call so
 * that the method returns before anything is registered. Otherwise path keys are registered first,
 * then bare numeric keys, then "_ext_" keys, and services last. The method has no fields and no
 * return value, so its only effect is through DefaultRouterComponent and ServiceMap.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.PlayStateListener;
import com.tencent.news.kkvideo.detail.data.VideoDetailApi;
import com.tencent.news.kkvideo.detail.recommend.RecommendLogicFactory;
import com.tencent.news.kkvideo.player.PlayerFactory;
import com.tencent.news.kkvideo.shortvideo.widget.WidgetFactory;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;
import com.tencent.news.video.api.VideoAdapterReceiverFactory;
import com.tencent.news.video.impl.VideoApiService;
import com.tencent.news.video.api.VideoBroadcastFactory;
import com.tencent.news.video.VideoApi;

/**
 * Registers the routes and services of module L5_video,
 * unless a hot patch redirects the call.
 */
public final class VideoRouteModule {

    public static final void registerRoutes() {
        // The first argument to getRedirector differs between route modules, while the second is 2
        // in each; the same 2 is passed on to redirect.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16039, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Path keys are listed in string order, which is why "/tag/album_detail" comes before the
        // "/video/" keys.
        DefaultRouterComponent.getInstance().registerRoute("/tag/album_detail", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("/video/detail/fragment", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("/video/immersive/album/detail", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("/video/immersive/detail", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("/video/ip/detail", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("/video/preview", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("/video/tv/detail", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("/video/vertical/detail", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("101", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("107", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("108", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("109", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("112", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("223", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("224", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("227", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("228", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("229", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("4", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("4", "L5_video");
        // The key "5" is also registered by H5DetailRouteModule under "L5_h5_detail". Which entry
        // stands depends on the order in which the two modules' registerRoutes methods run and on
        // how registerRoute treats a repeated key.
        DefaultRouterComponent.getInstance().registerRoute("5", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("540", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("541", "L5_video");
        // Each "_ext_" key here pairs with a bare numeric key registered above (107, 108, 112, 4)
        // but is a different string, so both forms are registered.
        DefaultRouterComponent.getInstance().registerRoute("_ext_107", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("_ext_108", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("_ext_112", "L5_video");
        DefaultRouterComponent.getInstance().registerRoute("_ext_4", "L5_video");
        // Services are registered after all routes, and each call ties one class to "L5_video".
        ServiceMap.autoRegisterModule(PlayStateListener.class, "L5_video");
        ServiceMap.autoRegisterModule(VideoDetailApi.class, "L5_video");
        ServiceMap.autoRegisterModule(RecommendLogicFactory.class, "L5_video");
        ServiceMap.autoRegisterModule(PlayerFactory.class, "L5_video");
        ServiceMap.autoRegisterModule(WidgetFactory.class, "L5_video");
        ServiceMap.autoRegisterModule(VideoApi.class, "L5_video");
        ServiceMap.autoRegisterModule(VideoBroadcastFactory.class, "L5_video");
        ServiceMap.autoRegisterModule(VideoApiService.class, "L5_video");
        ServiceMap.autoRegisterModule(VideoAdapterReceiverFactory.class, "L5_video");
    }
}
