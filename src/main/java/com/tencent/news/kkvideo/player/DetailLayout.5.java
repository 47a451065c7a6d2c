package com.tencent.news.kkvideo.player;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.news.activity.ActivityHost;
import com.tencent.news.config.AppConstants;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.kkvideo.KkVideoItemSource;
import com.tencent.news.kkvideo.config.VideoDataSource;
import com.tencent.news.kkvideo.danmu.VideoDanmuPresenter;
import com.tencent.news.kkvideo.playlogic.PlayLogicManager;
import com.tencent.news.kkvideo.playlogic.VideoDetailPlayLogic;
import com.tencent.news.kkvideo.report.ReportPageState;
import com.tencent.news.kkvideo.utils.PlayCountCache;
import com.tencent.news.kkvideo.utils.WatchHistoryUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.qnplayer.ui.widget.SkipAdWidget;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.tad.business.data.AdItemChecksKt;
import com.tencent.news.tad.business.utils.AdVideoStateChecker;
import com.tencent.news.ui.listitem.ItemReplaceListener;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.api.VideoPlayer;
import com.tencent.news.video.api.inter.VideoInterceptor;
import com.tencent.news.video.behavior.PlayerAttachBehavior;
import com.tencent.news.video.interceptor.InterceptorCallback;
import com.tencent.news.video.playlogic.behavior.PlayStateFlagListener;
import com.tencent.news.video.ui.VideoPlayerFactory;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.video.videointerface.ToggleListener;
import com.tencent.news.video.view.TipsViewHost;
import com.tencent.news.video.view.coverview.CoverView;
import java.util.Map;

@TargetApi(14)
public class DetailLayout implements KkVideoItemSource,
        SnapshotProvider,
        TouchInterceptor, PlayCountCache.DataListener,
        PlayControl, TipsViewHost,
        PlayStateFlagListener,
        VideoInterceptor,
        DarkDetailEnterListener, DarkDetailExitListener, ItemReplaceListener, VideoPlayer, InterceptorCallback {

    public static final int PLAY_STATE_INLIST = 0;
    public static final int PLAY_STATE_WINDOW = 2;
    private static final String TAG = "VideoPageLogic";
    public Item currentItem;
    @Nullable
    public VideoTabPlayer cell;
    public VideoPlayerWrapper controlLayer;
    public VideoTabPlayer currentController;
    @Nullable
    public TNVideoView currentVideoView;
    public com.tencent.news.video.behavior.ReuseTextureAttachListener videoBehavior;
    @Nullable
    public PlayerAttachBehavior attachBehavior;
    public CoverView coverView;
    public NextVideoTip nextVideoTip;
    public int dataPosition;
    public boolean fullScreenFlag;
    public int playState;
    public boolean hasStartedPlay;
    public boolean isVideoLoaded;
    public ShareDialogController shareHelper;
    public VideoInfo videoInfo;
    public VideoParams videoParams;

    @Nullable
    public VideoUiManager playerHost;
    public Context context;
    public PlayController videoPlayer;
    public com.tencent.news.qnplayer.ui.widget.PlayerController playerWidget;
    public com.tencent.news.video.view.viewconfig.VideoViewConfig viewConfig;
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    public int lastMode;

    public ValueAnimator animator;
    public boolean autoPlayPending;
    public com.tencent.news.video.playlogic.VideoPlayLogic playLogic;

    @Nullable
    public PlayerSwitchListener overlayHolder;

    @Nullable
    public VideoDanmuPresenter danmuManager;

    public SkipAdWidget skipAdWidget;

    public com.tencent.news.kkvideo.player.exp.ProgressListenerRegistry playExperiment;
    public com.tencent.news.video.videointerface.VideoStateListener videoInterface;
    public ActionBehavior controlStateHolder;
    public boolean forceKeyHandling;

    public int containerViewId;

    public ViewGroup getListContainer() {
        if (playLogic != null) {
            return playLogic.getPlayLogicInfo().getBindListView();
        }
        return null;
    }

    public VideoTabPlayer getCurrentItemView2() {
        return currentController;
    }

    /**
     * 获取当前已开始播放的视频对应View，返回null并不代表当前没有播放
     */
    public VideoTabPlayer findListItemView() {
        // The cached cell is reused only when it still holds the current item and is attached. A
        // detached cell falls through to a lookup by list position.
        if (cell != null && currentItem != null && currentItem.equals(cell.getItem())) {
            // 列表中播放
            if (!isDetached(cell)) {
                return cell;
            } else {
                LogFacade.error(TAG, "isFakeViewCommunicatorDetached");
                if (AppEnv.isProduction()) {
                    new Exception("joejhzhou-getPlayListItemView").printStackTrace();
                }
            }
        }

        // The child index is relative to the first visible row. For example, dataPosition 7 with
        // firstVisiblePosition 5 reads child 2.
        View v = getChildViewAt(dataPosition - firstVisiblePosition);
        if (v == null) {
            LogFacade.error(TAG, "获取视频View错误,view=null, mDataPosition=" + dataPosition + ", first=" + firstVisiblePosition);
            // When no view is found in full screen, the method returns null without restarting
            // list playback. Outside full screen it calls playVideo(false) and still returns null.
            if (isFullScreen()) {
                LogFacade.error(TAG, "in fullscreen, ignore");
                return null;
            }
            playVideo(false);
            return null;
        }

        VideoTabPlayer galleryListItemView = VideoItemViewUtils.getVideoItemView(v);
        if (galleryListItemView == null) {
            LogFacade.error(TAG, "获取视频View错误,galleryListItemView=null, mDataPosition=" + dataPosition + ", first=" + firstVisiblePosition);
            if (!isFullScreen()) {
                playVideo(false);
            } else {
                LogFacade.error(TAG, "in fullscreen, ignore");
            }
        }
        return galleryListItemView;
    }

    public boolean isPlayerAvailable() {
        return isActive();
    }

    public ShareDialogController getShareHelper() {
        return shareHelper;
    }

    public int getTopHeaderHeight3() {
        return playLogic != null ? playLogic.getPlayLogicInfo().getTopHeaderHeight() : 0;
    }

    public long getPlayPosition() {
        // The saved watch time for the vid takes priority. The live player position is used only
        // when no watch time is found, that is when the saved time is 0.
        long playPos = 0;
        if (currentItem != null && currentItem.getVideoChannel() != null && currentItem.getVideoChannel().getVideo() != null) {
            playPos = WatchHistoryUtils.getWatchTime(currentItem.getVideoChannel().getVideo().getVid());
        }
        if (videoPlayer != null && playPos == 0) {
            playPos = videoPlayer.getCurrentPosition();
        }
        return playPos;
    }

    public long getVideoDuration() {
        return videoPlayer != null ? videoPlayer.getDuration() : 0;
    }

    public VideoParams getVideoParams() {
        return videoParams;
    }

    @Override
    public void setPlayerSetting(int info) {
        if (videoPlayer != null) {
            videoPlayer.setState(info);
        }
    }

    @NonNull
    public final VideoReportInfo buildVideoReportInfo(final Item item, final String channel, String startFrom,
                                                      boolean isAutoPlay, Object extraObj) {
        VideoReportInfo videoReportInfo = new VideoReportInfo(item, channel, ReportPageState.getPageName());

        com.tencent.news.video.playlogic.VideoPlayLogic playLogic = getPlayLogic();
        if (playLogic instanceof IContextInfoProvider) {
            videoReportInfo.changeContextInfo((IContextInfoProvider) playLogic);
        }
        videoReportInfo.isAutoPlay = isAutoPlay ? 1 : 0;
        // Only the window state is reported as full screen. Every other play state reports 0.
        videoReportInfo.isFullScreen = playState == DetailLayout.PLAY_STATE_WINDOW ? 1 : 0;
        videoReportInfo.setStartFrom(startFrom);
        com.tencent.news.video.playlogic.PlayLogicCallback playController = getPlayController();
        // When no play controller is available, the page type is reported as "unknown".
        videoReportInfo.setVideoPageType(playController != null ? playController.getPlayerId() : "unknown");

        // The page area is copied only when the extra object is an ExtraBuilder. Any other value,
        // including null, leaves it unset.
        if (extraObj instanceof VideoPlayInfo.ExtraBuilder) {
            String pageArea = ((VideoPlayInfo.ExtraBuilder) extraObj).getText();
            videoReportInfo.pageArea = pageArea;
        }
        return videoReportInfo;
    }

    public int getItemAdType(Item item) {
        // Vertical videos, type-458 picture items and subtype-45 ads all map to ad type 2. Every
        // other item maps to 0.
        if (isVerticalVideoItem(item) || ItemClassifier.isPicType458(item) || AdItemChecksKt.isSubType45Ad(item)) {
            return 2;
        }
        return 0;
    }

    @Nullable
    public VideoUiManager getWidgetContainer() {
        return playerHost;
    }

    public com.tencent.news.video.view.viewconfig.VideoViewConfig getViewConfig() {
        return viewConfig;
    }

    public int getPlayerType() {
        // With no player, the fallback state 3001 is returned.
        return videoPlayer != null ? videoPlayer.getState() : 3001;
    }

    public int getScreenMode() {
        return playState;
    }

    @Override
    public long getDurationById(@Nullable String vid) {
        if (TextUtils.isEmpty(vid)) {
            return 0;
        }
        // A position is returned only for the current vid while the video is not prepared. Every
        // other case, including an empty vid, returns 0.
        if (vid.equals(getVid()) && !isVideoPrepared()) {
            return videoPlayer.getCurrentPosition();
        }
        return 0;
    }

    public boolean isPlayerBusy() {
        return videoPlayer != null && videoPlayer.isInInitedState();
    }

    public final void initialize() {
        fullScreenFlag = true;

        // The list touch handler is registered only when the bound container is a
        // PullRefreshListView.
        if (getListContainer() != null && getListContainer() instanceof PullRefreshListView) {
            ((PullRefreshListView) getListContainer()).setListViewTouchEventHandler(this);
        }
        // The player must be created before it is reset and before listeners are attached in
        // release(), because those steps use videoPlayer.
        createPlayer();
        resetPlayer();
        release();
        updateDanmuSettings();
    }

    public final void release() {
        initVideoListener();
        resume();
        PlayCountCache.getInstance().addDataListener(this);
    }

    public void reset() {
        // A dataPosition of -2 keeps the current play state. Every other position resets the play
        // state to in-list.
        if (dataPosition != -2) {
            playState = PLAY_STATE_INLIST;
        }
        setPlayBtnEnabled(false);
        if (getPlayLogic() != null) {
            getPlayLogic().updateProgress(getPlayLogic().getPlayProgress(), getPlayLogic().getActiveIndex(),
                    getPlayLogic().getVolumeLevel());
        }
    }

    public final void createPlayer() {
        // The cover is built from the current videoInfo, which may still be null at this point.
        coverView = createCoverView(videoInfo);
        controlLayer = new VideoPlayerWrapper(this.context, true);
        videoPlayer = controlLayer.getPlayer();
        attachBehavior = new PlayerAttachBehavior(videoPlayer);
        // controlStateHolder must already be set here, otherwise this line throws.
        controlStateHolder.setPlayer(videoPlayer);
        TNVideoView v = new TNVideoView(this.context);
        playerHost = VideoPlayerFactory.createPlayer(this.context, containerViewId, v);
        controlLayer.setVideoView(playerHost);
        playerHost.registerWidget(com.tencent.news.qnplayer.ui.widget.WidgetBindListener.class, skipAdWidget);

        viewConfig = new com.tencent.news.video.view.viewconfig.VideoViewConfig();
        viewConfig.bottomBarVisible = false;
        viewConfig.replayEnabled = true;
        viewConfig.onAvatarClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v.getTag() != null) {
                    // The clicked view's tag must be an Integer, because it is cast directly to a
                    // dialog type.
                    final int dialogType = (Integer) v.getTag();
                    if (shareHelper != null) {
                        // At seek position 100 the share title and image are copied from
                        // currentItem onto the bound item. Otherwise currentItem itself becomes
                        // the shared item.
                        if (getPlayLogic().getSeekPosition() == 100 && getItem() != null && currentItem != null) {
                            getItem().setShareTitle(currentItem.getTitle());
                            getItem().setShareImg(currentItem.getShareImg());
                            setItem(getItem());
                        } else {
                            setItem(currentItem);
                        }
                        shareHelper.setDialogType(dialogType);
                    }
                }
            }

        };
        videoPlayer.setViewConfig(viewConfig);

        // 设置播放状态监听
        if (PlayLogicManager.isPlaying(getPlayLogic())) {
            ActivityHost activityHost = context instanceof ActivityHost ? (ActivityHost) context : null;
            if (activityHost != null) {
                com.tencent.news.ui.VideoPlayerHost videoPlayerHost = activityHost.getMainHomeMgr();
                if (videoPlayerHost != null) {
                    videoPlayerHost.setVideoPlayListener(videoPlayer);
                }
            }
        }

        controlLayer.getVideoView().setVideoCallback(new ToggleListener() {
            @Override
            public void onToggleChanged(boolean isFullscreen) {
                if (getVideoInterface() != null) {
                    getVideoInterface().onToggleChanged(isFullscreen);
                }
                // The video interface is notified first, then the full-screen change is handled
                // locally.
                notifyFullScreenChanged(isFullscreen);
            }
        });

        nextVideoTip = new NextVideoTip(getContext(), videoPlayer);
        controlLayer.getVideoView().attachNextVideoTipView(nextVideoTip);

        videoPlayer.setCoreListener(this);
        // playExperiment must be set before createPlayer runs.
        playExperiment.releaseListeners(videoPlayer);
        videoPlayer.mCpErrorPredicate = this::isLiveLogic;
        videoPlayer.mMuteSupplier = () -> getMuteHelper();
        videoBehavior = new com.tencent.news.video.behavior.ReuseTextureAttachListener(videoPlayer);
    }

    public final void initPlayerParams(final Item i, final String channel, final int playFor, final String startFrom,
                                       final boolean isAutoPlay, final boolean hasBackBtn, final boolean hasShareBtn,
                                       final Map<String, Object> extraParams) {
        // A null item clears videoInfo, so later reads of videoInfo see no video rather than the
        // previous one.
        if (i == null) {
            LogFacade.error(TAG, "initPlayerParams error, item is null");
            this.videoInfo = null;
            return;
        }
        AdVideoStateChecker adVideoStateChecker = Services.get(AdVideoStateChecker.class);
        // Items that the ad checker marks as video, and video weibo items, read only the play-only
        // video info. All other items use the general play video info.
        if ((adVideoStateChecker != null && adVideoStateChecker.isVideoItem(i)) || i.isVideoWeiBo()) {
            this.videoInfo = i.getPlayVideoInfoOnly();
        } else {
            this.videoInfo = i.getPlayVideoInfo();
        }

        if (this.videoInfo != null && videoPlayer != null) {
            // 构建视频播放参数
            buildVideoParams(i, playFor, hasBackBtn, hasShareBtn, extraParams);
            VideoReportInfo videoReportInfo = buildVideoReportInfo(i, channel, startFrom, isAutoPlay,
                    extraParams == null ? null : extraParams.get("key_report"));
            updateCoverView();
            if (videoPlayer.getCoverView() != null) {
                videoPlayer.getCoverView().setVisibility(View.VISIBLE);
            }
            applyCoverScale(i, channel);
            if (playLogic != null) {
                playLogic.resumePlayback();
            }
            VideoDataSource dataSource = VideoDataSource.getBuilder()
                    .videoParams(videoParams)
                    .viewConfig(viewConfig)
                    .reportInfo(videoReportInfo)
                    .build();
            controlLayer.bindDataSource(dataSource);
            // The previously bound video view is hidden before switching to the current cell's
            // view, so two views never show the same player at once. If cell is null, the behavior
            // below is given a null view.
            ViewUtils.setVisibilityValue(currentVideoView, View.GONE);
            currentVideoView = cell == null ? null : cell.getVideoView();
            if (currentVideoView != null) {
                currentVideoView.setVisibility(View.VISIBLE);
            }
            if (videoBehavior != null) {
                videoBehavior.setVideoView(currentVideoView);
            }
            // In list mode the playback-end path runs first and the list item view is then looked
            // up again. The cell is replaced only when that lookup finds a different view. In full
            // screen only the start path runs and the cell is kept.
            if (!isFullScreen()) {
                onPlayEnd();
                VideoTabPlayer communicatorItemView = getPlayListItemView();
                // 列表播放器不为空，且与fake FakeViewCommunicator不同的时候,更新FakeViewCommunicator
                if (communicatorItemView != null && cell != communicatorItemView) {
                    setCommunicator(communicatorItemView);
                }
            } else {
                onPlayStart();
            }
            updateViewAlpha();
            // This is set only when videoInfo and videoPlayer are both present. A null item or
            // missing video info leaves hasStartedPlay unchanged.
            hasStartedPlay = true;
        }
    }

    public final void applyCoverScale(Item item, String channel) {
        controlLayer.getVideoView().setCoverDisplay(PlayerItemUtils.getCoverUrl(item));
        // The top video channel, detail play logic and video channels turn ad mode off and leave
        // isVideoLoaded false. Every other channel, including a null channel, turns ad mode on and
        // sets isVideoLoaded true.
        if ("news_video_top".equals(channel) || getPlayLogic() instanceof VideoDetailPlayLogic) {
            controlLayer.getVideoView().setAdMode(false);
            isVideoLoaded = false;
        } else if (channel != null && channel.startsWith(AppConstants.videoChannelPrefix)) {
            controlLayer.getVideoView().setAdMode(false);
            isVideoLoaded = false;
        } else {
            controlLayer.getVideoView().setAdMode(true);
            isVideoLoaded = true;
        }
        bindItemInfo(item, channel);

        boolean supportFitCenter;
        if (cell == null) {
            supportFitCenter = false;
        } else {
            // Fit-center with a black background is used only when the cell's extra flag is
            // Boolean true. Any other value, or a null cell, falls back to center crop with no
            // background.
            Object adFitFlag = cell.getExtraInfo("cover_fit_center");
            supportFitCenter = adFitFlag instanceof Boolean && (Boolean) adFitFlag;
        }
        if (supportFitCenter) {
            controlLayer.getVideoView().setCoverImage(ScalingUtils.ScaleType.FIT_CENTER,
                    new ColorDrawable(Color.BLACK));
        } else {
            controlLayer.getVideoView().setCoverImage(ScalingUtils.ScaleType.CENTER_CROP, null);
        }
    }

}
