package com.tencent.news.kkvideo.player;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.Nullable;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.danmu.VideoDanmuPresenter;
import com.tencent.news.kkvideo.detail.DarkModeUtils;
import com.tencent.news.kkvideo.detail.collection.SubPageCallback;
import com.tencent.news.kkvideo.experiment.DoubleTapHintUtil;
import com.tencent.news.kkvideo.playlogic.VideoDetailPlayLogic;
import com.tencent.news.kkvideo.utils.PlayCountCache;
import com.tencent.news.kkvideo.utils.WatchHistoryUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.videotab.VideoStatusListener;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.qnplayer.PlayerListener;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.qnrouter.service.Consumer;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.manager.AdReportApi;
import com.tencent.news.tad.business.utils.AdVideoStateChecker;
import com.tencent.news.tad.business.utils.StreamItemOpener;
import com.tencent.news.ui.listitem.ItemReplaceListener;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.ui.listitem.common.DelayedRefreshEvent;
import com.tencent.news.ui.listitem.type.BigVideoListItem;
import com.tencent.news.ui.view.ListCoverView;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.utils.WindowUtils;
import com.tencent.news.utils.immersive.ImmersiveModeListener;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.api.VideoPlayer;
import com.tencent.news.video.behavior.VideoModeChangeBehavior;
import com.tencent.news.video.interceptor.InterceptorCallback;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.pip.VideoPipBehavior;
import com.tencent.news.video.playlogic.PlayLogicCallback;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.video.playlogic.behavior.ItemBindListener;
import com.tencent.news.video.playlogic.behavior.PlayStateFlagListener;
import com.tencent.news.video.videointerface.InterceptChecker;
import com.tencent.news.video.videointerface.VideoEventNotifier;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.videointerface.VideoStateListener;
import com.tencent.news.video.view.TipsViewHost;
import com.tencent.news.video.view.coverview.CoverView;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.news.widget.nb.view.WeiboArticleVideoContainer;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func0;

@TargetApi(14)
public class DetailLayout implements com.tencent.news.kkvideo.KkVideoItemSource, SnapshotProvider, TouchInterceptor, PlayCountCache.DataListener, PlayControl, TipsViewHost, PlayStateFlagListener, com.tencent.news.video.api.inter.VideoInterceptor, DarkDetailEnterListener, DarkDetailExitListener, ItemReplaceListener, VideoPlayer, InterceptorCallback {
    public VideoModeChangeBehavior modeChangeBehavior;

    public PlayController videoPlayer;

    @Nullable
    public VideoTabPlayer cell;
    public VideoTabPlayer currentController;

    public int currentPlayIndex;
    public int lastPlayIndex;
    public int lastMode;
    public int playState;

    public Item currentItem;
    public int dataPosition;

    public ListCoverView listCoverView;
    public CoverView coverView;
    public boolean isVideoLoaded;

    public NextVideoTip nextVideoTip;
    public boolean isDetached;
    public boolean autoPlayPending;

    public ShareDialogController shareHelper;

    public boolean forcePlay;

    public VideoParams videoParams;

    public PlayerAnim ownerListener;
    public VideoPlayLogic playLogic;
    @Nullable
    public VideoDanmuPresenter danmuManager;
    public ItemBindListener behaviorController;

    public VideoStateListener videoInterface;
    public VideoPlayerCallback videoInterface2;

    public VideoInfo videoInfo;
    public VideoViewConfig viewConfig;

    public Context context;

    public PlayerController pageLogic;

    public VideoPageHelper videoPageHelper;

    public SubPageCallback collectionHelper;

    public Func0<WeiboArticleVideoContainer> containerProvider;

    public boolean experimentEnabled;

    /**
     * Builds videoParams from the item and videoInfo. The method reads this.videoInfo, so
     * videoInfo must be set before it is called. failCallbackOnly turns off same-vid ignoring so
     * that the same vid loads again.
     */
    public final void buildVideoParams(Item item, int position, boolean shouldAutoStart, boolean failCallbackOnly, Map<String, Object> extraData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, this, item, Integer.valueOf(position), Boolean.valueOf(shouldAutoStart), Boolean.valueOf(failCallbackOnly), extraData);
            return;
        }
        boolean showAd = canShowAd(item, position, shouldAutoStart);
        AdVideoStateChecker adVideoStateChecker = Services.get(AdVideoStateChecker.class);
        // With no ad checker service registered the URL is empty, so playback falls back to the
        // vid.
        String strVideoUrl = adVideoStateChecker == null ? "" : adVideoStateChecker.getVideoUrl(item);
        LogFacade.warnMessage("VideoPageLogic", item.getId() + "/" + item.getTitle() + "/" + this.videoInfo.getVid());
        String title = item.getTitle();
        // A feature-movie value of 1 gets a prefixed display title. setVid still receives the
        // unprefixed title.
        if (item.getFeatureMovie() == 1) {
            title = "\u5b8c\u6574\u7248 | " + title;
        }
        VideoParams.Builder combinedClassBuilder = new VideoParams.Builder().setVideoUrl(strVideoUrl).setVid(this.videoInfo.getVid(), item.getFadCid(), false, item.getTitle()).setAdOn(showAd).setTitle(title).setFormatList(this.videoInfo.getFormatList()).setVideoNum(item.getVideoNum()).setIsUnAuditVideoWeiBo(item.isVideoWeiBo() && !item.isWeiBoAudited()).setScreenType(this.videoInfo.getScreenType()).setItem(item).setChannel(getChannelId()).setVideoSourceType(2).setVideoAdInfo(item.getStrAdInfo()).setShowType(this.videoInfo.showType).setPosition(this.dataPosition);
        if (failCallbackOnly) {
            combinedClassBuilder.setIgnoreSameVid(false);
        }
        if (extraData != null) {
            // Only the presence of the key matters here, not its value.
            if (extraData.containsKey("key_disable_logo")) {
                combinedClassBuilder.disableLogo(true);
            }
            if (extraData.containsKey("is_next_video_ad_cell")) {
                // The flag is removed from the caller's map, so it applies to one build only. A
                // value that is not a Boolean is dropped without effect.
                Object adNext = extraData.remove("is_next_video_ad_cell");
                if (adNext instanceof Boolean) {
                    combinedClassBuilder.setIsNextVideoAdvert(((Boolean) adNext).booleanValue());
                }
            }
        }
        if (combinedClassBuilder != null) {
            // The count text is looked up by the item's video vid, not by videoInfo's vid.
            combinedClassBuilder.setBottomLayerInfo(PlayCountCache.getInstance().getCountText(item.getVideoVid()), this.videoInfo.duration);
            this.videoParams = combinedClassBuilder.create();
        }
    }

    public final void initVideoListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 155);
        if (redirector != null) {
            redirector.redirect((short) 155, this);
            return;
        }
        // The started flag stays false until the first onVideoStart. onStatusChanged reads it to
        // tell a real playback exit from a mode change that comes before playback.
        this.videoInterface2 = new VideoPlayerCallback() {
            public boolean started;

            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, DetailLayout.this);
                } else {
                    this.started = false;
                }
            }

            private void reportDuration(AdReportApi reportApi) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 12);
                if (redirector != null) {
                    redirector.redirect((short) 12, this, reportApi);
                    return;
                }
                DetailLayout layout = DetailLayout.this;
                reportApi.reportItemDuration(layout.currentItem, layout.getVideoDuration());
            }

            public static void notifyComplete(VideoStatusListener videoStatusListener) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 11);
                if (redirector != null) {
                    redirector.redirect((short) 11, videoStatusListener);
                    return;
                }
                videoStatusListener.onVideoComplete(false);
            }

            private void reportShow(AdReportApi reportApi) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 14);
                if (redirector != null) {
                    redirector.redirect((short) 14, this, reportApi);
                    return;
                }
                DetailLayout layout = DetailLayout.this;
                reportApi.reportItemShow(layout.currentItem, layout.getPlayPosition());
            }

            private void reportClick(AdReportApi reportApi) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 15);
                if (redirector != null) {
                    redirector.redirect((short) 15, this, reportApi);
                    return;
                }
                DetailLayout layout = DetailLayout.this;
                reportApi.reportItemClick(layout.currentItem, layout.getPlayPosition());
            }

            private void reportPlay(String url, int stateCode, int errorCode, String errorMsg, AdReportApi reportApi) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 13);
                if (redirector != null) {
                    redirector.redirect((short) 13, this, url, Integer.valueOf(stateCode), Integer.valueOf(errorCode), errorMsg, reportApi);
                    return;
                }
                reportApi.reportVideoPlay(url, DetailLayout.this.getPlayPosition(), stateCode, errorCode, errorMsg);
            }

            @Override
            public void onCaptureScreen(Bitmap bitmap) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 10);
                if (redirector != null) {
                    redirector.redirect((short) 10, this, bitmap);
                    return;
                }
                DetailLayout.setCoverBitmap(DetailLayout.this, bitmap);
            }

            @Override
            public void onStatusChanged(int playState) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 7);
                if (redirector != null) {
                    redirector.redirect((short) 7, this, playState);
                    return;
                }
                // 3001 and 3002 are the two player modes tracked by lastMode. onVideoStart maps
                // 3001 to lastMode 0 and 3002 to lastMode 2.
                if (playState == 3001) {
                    // The full-screen exit and the adapter refresh only run after onVideoStart has
                    // set started. A mode change to 3001 before the first start leaves the list
                    // untouched.
                    if (this.started) {
                        DetailLayout.this.exitFullScreen2();
                        PlayLogicCallback callback = DetailLayout.this.getPlayController();
                        if (callback instanceof ListVideoPlayer) {
                            ((ListVideoPlayer) callback).notifyAdapterChanged();
                        }
                    }
                    if (!(DetailLayout.this.getPlayLogic() instanceof VideoDetailPlayLogic)) {
                        DetailLayout.setControlsVisible(DetailLayout.this, true);
                    }
                    Context context = DetailLayout.this.context;
                    if (context instanceof ImmersiveModeListener) {
                        ((ImmersiveModeListener) context).onRefreshImmersiveMode();
                    }
                } else if (playState == 3002) {
                    DetailLayout layout = DetailLayout.this;
                    // The player view is moved into the full-screen host only when the previous
                    // mode was 0. Coming from mode 2 it is already there.
                    if (layout.lastMode == 0) {
                        DetailLayout.applyFullscreenView(layout, DetailLayout.getPlayerView(layout));
                        DetailLayout.this.switchToDetailMode();
                    }
                    // True window full screen is used only when no view config is enabled and the
                    // activity is not in multi-window. Otherwise the bars are kept and switched to
                    // immersive light mode.
                    if (!DetailLayout.this.isViewConfigEnabled() && !ScreenUtils.isInMultiWindowMode2(DetailLayout.this.context)) {
                        WindowUtils.setFullScreen((Activity) DetailLayout.this.context, true);
                    } else {
                        DarkModeUtils.setImmersiveLightMode(DetailLayout.this.context, true);
                        WindowUtils.setFullScreen((Activity) DetailLayout.this.context, false);
                    }
                    DetailLayout.setControlsVisible(DetailLayout.this, false);
                }
                // Runs for every state, including values other than 3001 and 3002, so the layout
                // is refreshed even when no branch above ran.
                DetailLayout.refreshLayout(DetailLayout.this);
                DetailLayout.this.onPlayStatusChanged(playState);
            }

            @Override
            public void onVideoComplete(boolean handled) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 6);
                if (redirector != null) {
                    redirector.redirect((short) 6, this, handled);
                    return;
                }
                Item item = DetailLayout.this.currentItem;
                if (item != null) {
                    item.setVideoPlayComplete();
                }
                DetailLayout.getNextVideoTip(DetailLayout.this).hideFullScreenTips();
                PlayController controller = DetailLayout.this.videoPlayer;
                if (controller != null) {
                    controller.reportPlayingState(true);
                    // The ad duration report is sent only when a controller exists, and it is sent
                    // after the playing state has been marked complete.
                    Services.callMayNull(AdReportApi.class, reportApi -> reportDuration(reportApi));
                }
                DetailLayout.this.notifyVideoComplete(false);
                // When the item is in single-image mode outside full screen, auto-advance is
                // bypassed entirely.
                if (!DetailLayout.isFullScreen2(DetailLayout.this) && BigVideoListItem.isSingleImageMode(DetailLayout.this.currentItem)) {
                    DetailLayout.this.onVideoComplete2();
                    return;
                }
                // Chaining to the next video needs a switcher, the auto-play setting and no open
                // share dialog. Failing any of these falls to the plain completion handling at the
                // bottom.
                if (DetailLayout.getVideoSwitcher(DetailLayout.this) != null && VideoAutoPlayPolicy.isAutoPlayAllowedBySetting() && !DetailLayout.this.isShareDialogShowing()) {
                    // When recommendations are not closed (config value other than 1), and the
                    // player is not both full screen and playing, completion is handed on unless
                    // the caller already handled it. In every other case the current video replays
                    // in place.
                    if (RemoteConfigHelper.getInstance().getRemoteConfig().closeVideoRecommend != 1
                            && (!DetailLayout.isFullScreen2(DetailLayout.this) || !DetailLayout.isPlaying5(DetailLayout.this))) {
                        if (!handled) {
                            DetailLayout.this.onVideoComplete2();
                        }
                    } else if (DetailLayout.getPlayerAdapter(DetailLayout.this) == null || !DetailLayout.getPlayerAdapter(DetailLayout.this).isIdle()) {
                        VideoPlayable cellDataHolder = VideoItemViewUtils.getItemViewHolder(DetailLayout.getPlayerView(DetailLayout.this));
                        if (cellDataHolder instanceof VideoPlayCell) {
                            cellDataHolder.onVideoComplete(false);
                            DetailLayout.bindListItem(DetailLayout.this, cellDataHolder, (Action1<VideoStatusListener>) listener -> notifyComplete(listener));
                        }
                        DetailLayout.getVideoSwitcher(DetailLayout.this).replay();
                        // Waits 200 ms before asking the list to refresh, after the replay has
                        // been requested.
                        DelayedRefreshEvent.postRefreshDelayed(200);
                    }
                } else {
                    DetailLayout.this.onVideoComplete2();
                }
            }

            @Override
            public void onVideoPause() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this);
                    return;
                }
                Services.callMayNull(AdReportApi.class, reportApi -> reportShow(reportApi));
                DetailLayout.updateProgress(DetailLayout.this);
            }

            @Override
            public void onVideoPrepared() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                VideoEventNotifier.notifyVideoPrepared(this);
                DetailLayout.clearPlayer(DetailLayout.this);
            }

            @Override
            public void onVideoStart() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                    return;
                }
                // The start sequence runs in a fixed order. It calls pauseVideo, marks the
                // callback as started, and shows the player before reading the state that decides
                // lastMode.
                DetailLayout.pauseVideo(DetailLayout.this);
                this.started = true;
                DetailLayout.setPlayerVisible(DetailLayout.this, true);
                int state = DetailLayout.this.videoPlayer.getState();
                // A state other than 3001 or 3002 leaves lastMode unchanged.
                if (state == 3001) {
                    DetailLayout.this.lastMode = 0;
                } else if (state == 3002) {
                    DetailLayout.this.lastMode = 2;
                }
                PlayCountCache.getInstance().incrementVideoCount(DetailLayout.this.currentItem);
                // The like guide is offered only in landscape play logic.
                if (DetailLayout.this.getPlayLogic() != null && DetailLayout.this.getPlayLogic().isLandscape()) {
                    DetailLayout.this.videoPlayer.showLikeGuideIfNeeded();
                }
                Item real = DetailLayout.this.currentItem;
                // Stream items resume from their watch history and also send a click report.
                if (real instanceof IStreamItem) {
                    // Resume from the saved watch position when the player is more than a second away from it.
                    long v = WatchHistoryUtils.getWatchTime(((IStreamItem) real).getVideoId());
                    // Compares in milliseconds. A difference of exactly 1000 does not seek, so
                    // replaying a saved position of 5000 while the player reports 4200 is skipped,
                    // but a saved 6500 against 4200 (a gap of 2300) seeks. The cast to int
                    // truncates positions above Integer.MAX_VALUE.
                    if (Math.abs(v - DetailLayout.this.videoPlayer.getCurrentPosition()) > 1000L) {
                        DetailLayout.this.videoPlayer.seekTo((int) v);
                    }
                    Services.callMayNull(AdReportApi.class, reportApi -> reportClick(reportApi));
                }
                DetailLayout.stopVideo(DetailLayout.this);
                if (DetailLayout.getDanmuManager(DetailLayout.this) != null) {
                    // Danmu starts 3000 ms after playback begins.
                    DetailLayout.getDanmuManager(DetailLayout.this).scheduleStart(3000);
                }
            }

            @Override
            public void onVideoStop(int playState, int errorCode, String errorMsg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(playState), Integer.valueOf(errorCode), errorMsg});
                    return;
                }
                // Any nonzero code shows a toast, including 455, so a 455 stop both toasts and
                // then completes.
                if (errorCode != 0) {
                    ToastHelper2.getInstance().showIfEnabled(errorMsg);
                }
                // Error code 455 is routed to the completion path instead of the error path. When
                // videoInterface2 is set, the method returns here, so the state reset, the error
                // tip, the play report and the danmu unbind below are all skipped. When it is
                // null, the code falls through and still shows the error tip.
                if (errorCode == 455) {
                    PlayerListener listener2 = DetailLayout.this.videoInterface2;
                    if (listener2 != null) {
                        listener2.onVideoComplete(false);
                        return;
                    }
                }
                // The player is forced back to state 3001 before the error tip is shown, so the
                // tip is drawn in that mode.
                DetailLayout.this.videoPlayer.setState(3001);
                DetailLayout.showErrorTip(DetailLayout.this, playState, errorCode, errorMsg);
                VideoParams params = DetailLayout.this.getVideoParams();
                if (params != null) {
                    String videoUrl = params.getVideoUrl();
                    // Reports against the direct URL when there is one and otherwise against the
                    // vid, so the play report always carries an identifier.
                    String url = TextUtils.isEmpty(videoUrl) ? params.getVid() : videoUrl;
                    Consumer consumer = (Consumer<AdReportApi>) reportApi -> reportPlay(url, playState, errorCode, errorMsg, reportApi);
                    Services.callMayNull(AdReportApi.class, consumer);
                }
                if (DetailLayout.getDanmuManager(DetailLayout.this) != null) {
                    DetailLayout.getDanmuManager(DetailLayout.this).unbindDanmu();
                }
            }

            @Override
            public boolean onAdExitFullScreenClick(com.tencent.news.video.manager.VideoPlayer videoPlayer) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 8);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 8, this, videoPlayer);
                }
                return false;
            }

            @Override
            public void onCpError(boolean show, Item item, String message, int errorType, int errorCode, boolean showRetry,
                    View.OnClickListener firstListener, View.OnClickListener secondListener, View.OnClickListener thirdListener,
                    View.OnClickListener fourthListener) {
                CpErrorCallbackKt.dispatchCpError(this, show, item, message, errorType, errorCode, showRetry, firstListener, secondListener, thirdListener, fourthListener);
            }

            @Override
            public void onVideoStartRender() {
                VideoEventNotifier.notifyVideoStartRender(this);
            }

            @Override
            public void onViewConfigChanged(VideoViewConfig config) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 9);
                if (redirector != null) {
                    redirector.redirect((short) 9, this, config);
                }
            }
        };
    }

    /**
     * Fills viewConfig for the given item. Nothing happens when viewConfig is null. The item must
     * be non-null because several of its fields are read.
     */
    public final void setupViewConfig(Item item, String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 69);
        if (redirector != null) {
            redirector.redirect((short) 69, this, item, title);
            return;
        }
        if (this.viewConfig != null) {
            this.viewConfig.controlsVisible = this.videoInfo.getScreenType() == 1;
            this.viewConfig.coverUrl = DoubleTapHintUtil.getZanCountText(item);
            this.viewConfig.loading = !canShowSpeaker(item);
            this.viewConfig.offline = item.isAdvert();
            this.viewConfig.videoState = new InterceptChecker() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11112, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, DetailLayout.this);
                    }
                }

                private void openStreamItem(StreamItemOpener opener) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11112, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, opener);
                        return;
                    }
                    DetailLayout layout = DetailLayout.this;
                    opener.openStreamItem(layout.context, (IStreamItem) layout.currentItem);
                }

                @Override
                public boolean shouldIntercept() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11112, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2, this);
                    }
                    // Taps on stream items are taken over to open the item externally. Returning
                    // true means the player does not handle the tap, even if no opener service
                    // exists.
                    if (DetailLayout.this.currentItem instanceof IStreamItem) {
                        Services.callMayNull(StreamItemOpener.class, opener -> openStreamItem(opener));
                        return true;
                    }
                    return false;
                }
            };
            // Inline mode is enabled only when the current item has play info with isWeishiVideo
            // equal to 1. A null item or null play info counts as false.
            this.viewConfig.inlineMode = this.currentItem != null && this.currentItem.getPlayVideoInfo() != null && this.currentItem.getPlayVideoInfo().isWeishiVideo == 1;
            DetailLayout self = this;
            this.viewConfig.visibilityFilter = view -> self.handleTitleClick(view);
            this.viewConfig.onShareClick = new VideoPipBehavior(this.context, this.videoPlayer, this, this::createPipParams, this::enterPip, () -> self.resetCompleteState());
            // Without a cell, the values for volume, height, danmaku and next are left as they
            // were.
            if (this.cell != null) {
                Object extraInfo = this.cell.getExtraInfo("hide_title");
                // The value is true only when the cell's "hide_title" extra is a Boolean true. A
                // missing value or any other type gives false.
                this.viewConfig.volumeEnabled = (extraInfo instanceof Boolean) && ((Boolean) extraInfo).booleanValue();
                Object inViewPager = this.cell.getExtraInfo("in_view_pager");
                // When the video is not inside a view pager (including when the flag is missing),
                // height is unbounded (-1) and danmaku and next are enabled. Inside a view pager,
                // height is capped at 5000 and both are disabled.
                if (!(inViewPager instanceof Boolean) || !((Boolean) inViewPager).booleanValue()) {
                    this.viewConfig.maxHeight = -1;
                    this.viewConfig.danmakuEnabled = true;
                    this.viewConfig.nextEnabled = true;
                } else {
                    this.viewConfig.nextEnabled = false;
                    this.viewConfig.maxHeight = 5000;
                    this.viewConfig.danmakuEnabled = false;
                }
            }
        }
    }
}
