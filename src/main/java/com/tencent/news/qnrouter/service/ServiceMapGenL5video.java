/*
 * Fills ServiceMap with the video module's service bindings: init pairs each interface class with
 * one implementation class inside an APIMeta and files the pair under a string key. No service
 * object is created here, since every call passes only Class literals and a boolean. The
 * constructor and init each ask PatchRedirectCenter for a redirector under this class's id. In
 * init a non-null redirector is called and the method returns before any registration, so the
 * bindings below are added only when no redirector is returned. The class keeps no state, and init
 * is static, so callers use it without an instance.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.kkvideo.PlayStateListener;
import com.tencent.news.kkvideo.detail.DetailDataService;
import com.tencent.news.kkvideo.detail.controller.VideoDetailSchemeHandler;
import com.tencent.news.kkvideo.detail.data.VideoDataCallback;
import com.tencent.news.kkvideo.detail.data.VideoDetailApi;
import com.tencent.news.kkvideo.detail.data.VideoDetailDataService;
import com.tencent.news.kkvideo.detail.experiment.videodetail.VideoDetailExperiment;
import com.tencent.news.kkvideo.detail.itemview.VideoAlbumHeaderProvider;
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoViewFactory;
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoPanelFactory;
import com.tencent.news.kkvideo.detail.recommend.RecommendLogicFactory;
import com.tencent.news.kkvideo.detail.recommend.RecommendLogicServiceImpl;
import com.tencent.news.kkvideo.shortvideo.VideoAutoPlayTipsController;
import com.tencent.news.kkvideo.utils.ComponentRouteInterceptor;
import com.tencent.news.kkvideo.videotab.VideoActionService;
import com.tencent.news.kkvideo.videotab.VideoListApiImpl;
import com.tencent.news.kkvideo.videotab.VideoLogicFactory;
import com.tencent.news.kkvideo.videotab.VideoLogicFactoryImpl;
import com.tencent.news.kkvideo.videotab.VideoTabRouter;
import com.tencent.news.kkvideo.videotab.VideoTabServiceImpl;
import com.tencent.news.kkvideo.view.VideoContainerProvider;
import com.tencent.news.kkvideo.view.VideoPageFactory;
import com.tencent.news.longvideo.LongVideoDialogCreator;
import com.tencent.news.framework.list.impl.VideoListServiceImpl;
import com.tencent.news.news.list.api.NewsItemActionApi;
import com.tencent.news.qnplayer.PlayerBridgeApi;
import com.tencent.news.qnplayer.so.SoLoader;
import com.tencent.news.qnplayer.so.SoLoaderImpl;
import com.tencent.news.qnplayer.ui.widget.PlayerWidgetFactory;
import com.tencent.news.share.ShareDialogFactory;
import com.tencent.news.share.ShareDialogFactoryImpl;
import com.tencent.news.video.PlayerBridgeProvider;
import com.tencent.news.video.VideoApi;
import com.tencent.news.video.VideoFeatureService;
import com.tencent.news.video.VideoImplNameService;
import com.tencent.news.video.ImplNameApi;
import com.tencent.news.video.KkVideoConfigProvider;
import com.tencent.news.video.VideoFeatureFlags;
import com.tencent.news.video.VideoLogServiceImpl;
import com.tencent.news.video.ad.VideoAdViewFactory;
import com.tencent.news.video.ad.WebViewVideoAdFactory;
import com.tencent.news.video.api.VideoReceiverFactory;
import com.tencent.news.video.api.VideoBroadcastFactory;
import com.tencent.news.video.api.VideoInterceptFilter;
import com.tencent.news.video.api.VideoStateMarker;
import com.tencent.news.video.api.VideoFullScreenFactory;
import com.tencent.news.video.api.VideoUiController;
import com.tencent.news.video.api.VideoAdapterReceiverFactory;
import com.tencent.news.video.auth.VideoAuthFactory;
import com.tencent.news.video.danmu.api.DanmuApi;
import com.tencent.news.video.danmu.DanmuServiceImpl;
import com.tencent.news.video.detail.longvideo.appointment.AppointmentVideoService;
import com.tencent.news.video.detail.longvideo.widget.LongVideoActionBarFactory;
import com.tencent.news.video.detail.longvideo.widget.LongVideoTipsViewFactory;
import com.tencent.news.video.detail.longvideo.widget.VideoTipsFactory;
import com.tencent.news.video.impl.VideoApiService;
import com.tencent.news.video.impl.RecommendVideoReceiverFactory;
import com.tencent.news.video.impl.RefreshCommentCountReceiverFactory;
import com.tencent.news.video.impl.VideoItemReadReceiverFactory;
import com.tencent.news.video.list.cell.VideoDetailHeaderFactory;
import com.tencent.news.video.list.cell.VideoListCellFactory;
import com.tencent.news.video.list.longvideo.auth.LongVideoAuthInfoProvider;
import com.tencent.news.video.list.longvideo.services.LongVideoPopDialogService;
import com.tencent.news.video.list.longvideo.services.AuthServiceImpl;
import com.tencent.news.video.logic.PlayLogicFactoryImpl;
import com.tencent.news.video.logic.player.PlayerEventHandler;
import com.tencent.news.video.playlogic.PlayLogicFactory;
import com.tencent.news.video.playlogic.PlayLogicHolder;
import com.tencent.news.video.utils.VideoNavigator;
import com.tencent.news.video.utils.VideoKeyProvider;
import com.tencent.news.video.utils.SportsVipGateImpl;
import com.tencent.news.video.utils.AuthInfoProvider;
import com.tencent.news.video.view.service.VideoViewProvider;
import com.tencent.news.kkvideo.VideoCellFactory;

/**
 * Has no fields and no instance methods; an instance does nothing beyond running the constructor's
 * patch check.
 */
public final class ServiceMapGenL5video {
    public ServiceMapGenL5video() {
        // Index 1 marks the constructor and index 2 marks init, both under the same class id, so
        // each entry point looks up its own redirector.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11254, (short) 1);
        if (redirector != null) {
            // The constructor does not return after redirecting as init does, but its body has
            // nothing after this check, so the object is built the same way either way.
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Each registration passes the same interface class twice, as the first argument and as
     * APIMeta's first argument. Every line below keeps the two identical, so the key type and the
     * meta describe one interface.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11254, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Returning here skips every autoRegister call below, so with a redirector present
            // this method adds no bindings of its own.
            return;
        }
        // PreloadableFeature is filed under "L5_video" instead of the default key. This entry and
        // the next are the only two here that pass false as APIMeta's third argument; all later
        // lines pass true.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_video", new APIMeta(PreloadableFeature.class, VideoFeatureService.class, false));
        // PlayStateListener is keyed by the string "VideoAutoPlayTipsController", the same text as
        // its implementation's simple name, rather than by "_default_impl_".
        ServiceMap.autoRegister(PlayStateListener.class, "VideoAutoPlayTipsController", new APIMeta(PlayStateListener.class, VideoAutoPlayTipsController.class, false));
        // From this line to the end every entry shares the "_default_impl_" key, and no interface
        // repeats among them, so each gets exactly one implementation in this class.
        ServiceMap.autoRegister(VideoDetailApi.class, "_default_impl_", new APIMeta(VideoDetailApi.class, DetailDataService.class, true));
        ServiceMap.autoRegister(VideoDataCallback.class, "_default_impl_", new APIMeta(VideoDataCallback.class, VideoDetailDataService.class, true));
        ServiceMap.autoRegister(LongVideoViewFactory.class, "_default_impl_", new APIMeta(LongVideoViewFactory.class, LongVideoActionBarFactory.class, true));
        ServiceMap.autoRegister(LongVideoPanelFactory.class, "_default_impl_", new APIMeta(LongVideoPanelFactory.class, LongVideoTipsViewFactory.class, true));
        ServiceMap.autoRegister(RecommendLogicFactory.class, "_default_impl_", new APIMeta(RecommendLogicFactory.class, RecommendLogicServiceImpl.class, true));
        ServiceMap.autoRegister(ComponentRouteInterceptor.class, "_default_impl_", new APIMeta(ComponentRouteInterceptor.class, VideoDetailSchemeHandler.class, true));
        ServiceMap.autoRegister(VideoTabRouter.class, "_default_impl_", new APIMeta(VideoTabRouter.class, VideoTabServiceImpl.class, true));
        ServiceMap.autoRegister(VideoActionService.class, "_default_impl_", new APIMeta(VideoActionService.class, VideoListApiImpl.class, true));
        ServiceMap.autoRegister(VideoLogicFactory.class, "_default_impl_", new APIMeta(VideoLogicFactory.class, VideoLogicFactoryImpl.class, true));
        ServiceMap.autoRegister(VideoPageFactory.class, "_default_impl_", new APIMeta(VideoPageFactory.class, VideoContainerProvider.class, true));
        ServiceMap.autoRegister(LongVideoDialogCreator.class, "_default_impl_", new APIMeta(LongVideoDialogCreator.class, LongVideoPopDialogService.class, true));
        // NewsItemActionApi binds to VideoListServiceImpl from the framework.list.impl package, so
        // this video map compiles against that package too.
        ServiceMap.autoRegister(NewsItemActionApi.class, "_default_impl_", new APIMeta(NewsItemActionApi.class, VideoListServiceImpl.class, true));
        // PlayerBridgeApi and SoLoader come from the qnplayer packages; SoLoader's interface and
        // implementation share the qnplayer.so package.
        ServiceMap.autoRegister(PlayerBridgeApi.class, "_default_impl_", new APIMeta(PlayerBridgeApi.class, PlayerBridgeProvider.class, true));
        ServiceMap.autoRegister(SoLoader.class, "_default_impl_", new APIMeta(SoLoader.class, SoLoaderImpl.class, true));
        ServiceMap.autoRegister(PlayerWidgetFactory.class, "_default_impl_", new APIMeta(PlayerWidgetFactory.class, VideoTipsFactory.class, true));
        // ShareDialogFactory and its implementation both come from the share package, so that
        // package is needed on the compile path for the video map as well.
        ServiceMap.autoRegister(ShareDialogFactory.class, "_default_impl_", new APIMeta(ShareDialogFactory.class, ShareDialogFactoryImpl.class, true));
        ServiceMap.autoRegister(VideoApi.class, "_default_impl_", new APIMeta(VideoApi.class, AppointmentVideoService.class, true));
        ServiceMap.autoRegister(ImplNameApi.class, "_default_impl_", new APIMeta(ImplNameApi.class, VideoImplNameService.class, true));
        ServiceMap.autoRegister(VideoFeatureFlags.class, "_default_impl_", new APIMeta(VideoFeatureFlags.class, KkVideoConfigProvider.class, true));
        ServiceMap.autoRegister(VideoAdViewFactory.class, "_default_impl_", new APIMeta(VideoAdViewFactory.class, WebViewVideoAdFactory.class, true));
        ServiceMap.autoRegister(VideoStateMarker.class, "_default_impl_", new APIMeta(VideoStateMarker.class, VideoApiService.class, true));
        ServiceMap.autoRegister(VideoFullScreenFactory.class, "_default_impl_", new APIMeta(VideoFullScreenFactory.class, VideoViewProvider.class, true));
        // Three receiver-style interfaces, here, on the next line and at
        // VideoAdapterReceiverFactory below, each bind to a different factory class in video.impl
        // rather than to one shared class.
        ServiceMap.autoRegister(VideoBroadcastFactory.class, "_default_impl_", new APIMeta(VideoBroadcastFactory.class, RecommendVideoReceiverFactory.class, true));
        ServiceMap.autoRegister(VideoReceiverFactory.class, "_default_impl_", new APIMeta(VideoReceiverFactory.class, RefreshCommentCountReceiverFactory.class, true));
        ServiceMap.autoRegister(VideoUiController.class, "_default_impl_", new APIMeta(VideoUiController.class, VideoLogServiceImpl.class, true));
        ServiceMap.autoRegister(VideoInterceptFilter.class, "_default_impl_", new APIMeta(VideoInterceptFilter.class, VideoDetailExperiment.class, true));
        ServiceMap.autoRegister(VideoAdapterReceiverFactory.class, "_default_impl_", new APIMeta(VideoAdapterReceiverFactory.class, VideoItemReadReceiverFactory.class, true));
        ServiceMap.autoRegister(VideoAuthFactory.class, "_default_impl_", new APIMeta(VideoAuthFactory.class, AuthServiceImpl.class, true));
        // DanmuApi binds to DanmuServiceImpl from the danmu package, one level above the danmu.api
        // package that holds the interface.
        ServiceMap.autoRegister(DanmuApi.class, "_default_impl_", new APIMeta(DanmuApi.class, DanmuServiceImpl.class, true));
        ServiceMap.autoRegister(VideoDetailHeaderFactory.class, "_default_impl_", new APIMeta(VideoDetailHeaderFactory.class, VideoAlbumHeaderProvider.class, true));
        ServiceMap.autoRegister(VideoListCellFactory.class, "_default_impl_", new APIMeta(VideoListCellFactory.class, VideoCellFactory.class, true));
        // PlayLogicFactory and PlayLogicHolder both come from the playlogic package, but their
        // implementations come from two different packages, logic and logic.player.
        ServiceMap.autoRegister(PlayLogicFactory.class, "_default_impl_", new APIMeta(PlayLogicFactory.class, PlayLogicFactoryImpl.class, true));
        ServiceMap.autoRegister(PlayLogicHolder.class, "_default_impl_", new APIMeta(PlayLogicHolder.class, PlayerEventHandler.class, true));
        ServiceMap.autoRegister(VideoNavigator.class, "_default_impl_", new APIMeta(VideoNavigator.class, SportsVipGateImpl.class, true));
        ServiceMap.autoRegister(VideoKeyProvider.class, "_default_impl_", new APIMeta(VideoKeyProvider.class, AuthInfoProvider.class, true));
        // IDeviceInfo is named with its full package because it is not imported, and unlike every
        // other interface here it comes from com.tencent.paysdk.api; its implementation comes from
        // the long-video auth package.
        ServiceMap.autoRegister(com.tencent.paysdk.api.IDeviceInfo.class, "_default_impl_", new APIMeta(com.tencent.paysdk.api.IDeviceInfo.class, LongVideoAuthInfoProvider.class, true));
    }
}
