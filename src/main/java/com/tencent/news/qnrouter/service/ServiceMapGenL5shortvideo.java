/*
 * Registers the short video module's bindings with ServiceMap, mixing single default
 * implementations with several named entries for the same interface. RouteInterceptor gets three
 * implementations: two under their own names and one under _default_impl_. ShareChannelListener
 * gets four, each under a distinct shareHandler key. Named entries use flag false, except the two
 * named RouteInterceptor entries, which use true like every _default_impl_ entry. A redirector for
 * id 3160 at index 2 replaces init entirely.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.floatview.bubble.BubbleViewApi;
import com.tencent.news.kkvideo.playlogic.RouteInterceptor;
import com.tencent.news.kkvideo.playlogic.RouteAction;
import com.tencent.news.kkvideo.shortvideo.Tab2PlayerPreloadImpl;
import com.tencent.news.kkvideo.shortvideo.VideoStateListener;
import com.tencent.news.kkvideo.shortvideo.behavior.pip.CarePipShareHandler;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoPageController;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoLauncher;
import com.tencent.news.kkvideo.shortvideo.PlayModeShareHandler;
import com.tencent.news.kkvideo.shortvideo.tab.ShortVideoTabManager;
import com.tencent.news.kkvideo.shortvideo.DefaultAutoPlayChecker;
import com.tencent.news.kkvideo.shortvideo.ShortVideoPreloadService;
import com.tencent.news.kkvideo.shortvideo.widget.VerticalVideoCommentController;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoServiceImpl;
import com.tencent.news.kkvideo.shortvideov2.view.tips.CareBubbleTipFactory;
import com.tencent.news.kkvideo.video.VideoIdProvider;
import com.tencent.news.mainpage.tab.video.VideoListProvider;
import com.tencent.news.qnrouter.EnterVideoDetailInterceptor;
import com.tencent.news.qnrouter.NoSplashVideoAddonProvider;
import com.tencent.news.qnrouter.LiveCardClickInterceptor;
import com.tencent.news.qnrouter.NewsDetailEnterVideoDetailInterceptor;
import com.tencent.news.qnrouter.NewsLiveJumpHandler;
import com.tencent.news.kkvideo.playlogic.RouteFactory;
import com.tencent.news.kkvideo.shortvideo.widget.WidgetFactory;
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoApi;
import com.tencent.news.kkvideo.shortvideo.tab.TabCacheServiceImpl;
import com.tencent.news.share.ShareChannelListener;
import com.tencent.news.kkvideo.shortvideo.behavior.aigc.AigcShareHandler;
import com.tencent.news.kkvideo.shortvideo.behavior.cast.CastShareHandler;
import com.tencent.news.shortvideo.api.ShortVideoViewFactory;
import com.tencent.news.kkvideo.shortvideov2.playlogic.CareRelateVideoCoverFactory;
import com.tencent.news.shortvideo.api.IdListProvider;
import com.tencent.news.kkvideo.shortvideo.api.ShortVideoTypeProvider;
import com.tencent.news.video.column.ColumnVideoApi;
import com.tencent.news.video.column.ColumnVideoService;
import com.tencent.news.video.relate.list.RelatedVideoCellFactory;
import com.tencent.news.video.relate.list.RelatedVideoCellFactoryImpl;

public final class ServiceMapGenL5shortvideo {
    /**
     * The constructor's redirect uses index 1. The class holds no fields, so an instance carries
     * nothing beyond this check.
     */
    public ServiceMapGenL5shortvideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3160, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3160, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Returning stops the full registration list from running after the redirected
            // implementation.
            return;
        }
        ServiceMap.autoRegister(BubbleViewApi.class, "_default_impl_", new APIMeta(BubbleViewApi.class, CareBubbleTipFactory.class, true));
        // These two keys differ from each other and from _default_impl_, so the three
        // RouteInterceptor registrations never share a key.
        ServiceMap.autoRegister(RouteInterceptor.class, "ENTER_VIDEO_DETAIL_IMMERSIVE_INTERCEPTOR", new APIMeta(RouteInterceptor.class, EnterVideoDetailInterceptor.class, true));
        ServiceMap.autoRegister(RouteInterceptor.class, "NewsDetailEnterVideoDetailInterceptor", new APIMeta(RouteInterceptor.class, NewsDetailEnterVideoDetailInterceptor.class, true));
        // LiveCardClickInterceptor is the RouteInterceptor registered under _default_impl_; the
        // two named interceptors above are separate entries.
        ServiceMap.autoRegister(RouteInterceptor.class, "_default_impl_", new APIMeta(RouteInterceptor.class, LiveCardClickInterceptor.class, true));
        ServiceMap.autoRegister(RouteFactory.class, "_default_impl_", new APIMeta(RouteFactory.class, NoSplashVideoAddonProvider.class, true));
        ServiceMap.autoRegister(RouteAction.class, "_default_impl_", new APIMeta(RouteAction.class, NewsLiveJumpHandler.class, true));
        ServiceMap.autoRegister(VideoStateListener.class, "_default_impl_", new APIMeta(VideoStateListener.class, DefaultAutoPlayChecker.class, true));
        // VerticalVideoPageController and WidgetFactory are registered only under named keys,
        // ShortVideoTabManager and vertical_comment_controller. Neither interface has a
        // _default_impl_ entry in this file, and both pass false.
        ServiceMap.autoRegister(VerticalVideoPageController.class, "ShortVideoTabManager", new APIMeta(VerticalVideoPageController.class, ShortVideoTabManager.class, false));
        // VerticalVideoLauncher is bound to Tab2PlayerPreloadImpl and ShortVideoApi to
        // ShortVideoPreloadService. The implementation names do not follow the interface names, so
        // trace a binding by its interface class.
        ServiceMap.autoRegister(VerticalVideoLauncher.class, "_default_impl_", new APIMeta(VerticalVideoLauncher.class, Tab2PlayerPreloadImpl.class, true));
        ServiceMap.autoRegister(WidgetFactory.class, "vertical_comment_controller", new APIMeta(WidgetFactory.class, VerticalVideoCommentController.class, false));
        ServiceMap.autoRegister(ShortVideoApi.class, "_default_impl_", new APIMeta(ShortVideoApi.class, ShortVideoPreloadService.class, true));
        ServiceMap.autoRegister(VideoIdProvider.class, "_default_impl_", new APIMeta(VideoIdProvider.class, VerticalVideoServiceImpl.class, true));
        ServiceMap.autoRegister(VideoListProvider.class, "_default_impl_", new APIMeta(VideoListProvider.class, TabCacheServiceImpl.class, true));
        // The four share handlers are separate ShareChannelListener entries keyed
        // shareHandlerAigc, shareHandlerCarePip, shareHandlerPlayMode and shareHandlerVideoCast,
        // each with flag false.
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerAigc", new APIMeta(ShareChannelListener.class, AigcShareHandler.class, false));
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerCarePip", new APIMeta(ShareChannelListener.class, CarePipShareHandler.class, false));
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerPlayMode", new APIMeta(ShareChannelListener.class, PlayModeShareHandler.class, false));
        ServiceMap.autoRegister(ShareChannelListener.class, "shareHandlerVideoCast", new APIMeta(ShareChannelListener.class, CastShareHandler.class, false));
        // ShortVideoViewFactory and IdListProvider come from com.tencent.news.shortvideo.api,
        // while their implementations live under kkvideo packages.
        ServiceMap.autoRegister(ShortVideoViewFactory.class, "_default_impl_", new APIMeta(ShortVideoViewFactory.class, CareRelateVideoCoverFactory.class, true));
        ServiceMap.autoRegister(IdListProvider.class, "_default_impl_", new APIMeta(IdListProvider.class, ShortVideoTypeProvider.class, true));
        ServiceMap.autoRegister(ColumnVideoApi.class, "_default_impl_", new APIMeta(ColumnVideoApi.class, ColumnVideoService.class, true));
        // The last entry binds RelatedVideoCellFactory to RelatedVideoCellFactoryImpl, a class
        // from the same package.
        ServiceMap.autoRegister(RelatedVideoCellFactory.class, "_default_impl_", new APIMeta(RelatedVideoCellFactory.class, RelatedVideoCellFactoryImpl.class, true));
    }
}
