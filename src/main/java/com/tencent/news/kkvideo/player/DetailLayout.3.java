package com.tencent.news.kkvideo.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.biz.weibo.api.WeiboListController;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.kkvideo.KkVideoItemSource;
import com.tencent.news.kkvideo.danmu.VideoDanmuPresenter;
import com.tencent.news.kkvideo.player.exp.PlayerLazyInitExp;
import com.tencent.news.kkvideo.player.exp.ProgressListenerRegistry;
import com.tencent.news.kkvideo.playlogic.ChannelVideoLogic;
import com.tencent.news.kkvideo.utils.PlayCountCache;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.qnplayer.ui.VideoUiController;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ItemReplaceListener;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.api.VideoPlayer;
import com.tencent.news.video.api.VideoPlayerHolder;
import com.tencent.news.video.api.inter.VideoInterceptor;
import com.tencent.news.video.behavior.PlayerAttachBehavior;
import com.tencent.news.video.behavior.ReuseTextureAttachListener;
import com.tencent.news.video.fullscreen.FullScreenContract;
import com.tencent.news.video.interceptor.InterceptorCallback;
import com.tencent.news.video.list.cell.CellMarker;
import com.tencent.news.video.pip.PipModeListener;
import com.tencent.news.video.playlogic.PlayLogicController;
import com.tencent.news.video.playlogic.PlayRequest;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.video.playlogic.behavior.PlayStateFlagListener;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.video.utils.VideoSdkHelper;
import com.tencent.news.video.videointerface.ToggleListener;
import com.tencent.news.video.videointerface.VideoStateListener;
import com.tencent.news.video.videoprogress.VideoProgressListener;
import com.tencent.news.video.view.NetworkTipsConfig;
import com.tencent.news.video.view.TipsViewHost;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import kotlin.Unit;

@TargetApi(14)
public class DetailLayout implements KkVideoItemSource, SnapshotProvider, TouchInterceptor, PlayCountCache.DataListener,
        PlayControl, TipsViewHost, PlayStateFlagListener, VideoInterceptor, DarkDetailEnterListener,
        DarkDetailExitListener, ItemReplaceListener, VideoPlayer, InterceptorCallback {
    @Nullable
    public PlayerSwitchListener overlayHolder;
    public VideoPlayLogic playLogic;
    public boolean autoPlay2;

    public PlayController videoPlayer;
    @Nullable
    public PlayerAttachBehavior attachBehavior;

    public PlayerKeyHandler player;
    public ToggleListener playerInterface;
    public VideoStateListener videoInterface;
    public Context context;
    public int pendingPosition;
    public int retryCount;
    public Item currentItem;
    public Item currentItemCopy;
    public PlayerController pageLogic;

    public VideoViewConfig viewConfig;
    @Nullable
    public VideoTabPlayer cell;
    public VideoTabPlayer currentController;
    // 当前播放器挂载的view
    public TNVideoView videoView;
    @Nullable
    public TNVideoView currentVideoView;
    // 最近一次播放的videoView
    public TNVideoView videoView2;
    public View contentView;

    public boolean isDetached;
    public boolean forcePlay;
    public boolean isVisibleToUser;
    public boolean autoPlayEnabled;
    public boolean fullScreen;

    @Nullable
    public FullScreenContract fullScreenHelper;

    public Runnable delayedRunnable;

    public ShareDialogController shareHelper;
    public VideoPlayerWrapper controlLayer;
    @Nullable
    public VideoUiManager playerHost;
    public com.tencent.news.qnplayer.ui.widget.PlayerController playerWidget;
    public VideoParams videoParams;

    @Nullable
    public VideoDanmuPresenter danmuManager;

    public int lastMode;
    public ReuseTextureAttachListener videoBehavior;
    public boolean experimentEnabled;
    public int playState;
    public boolean fullScreenFlag;
    public ProgressListenerRegistry playExperiment;

    @Override
    public void setPlayerControl(@Nullable PlayerKeyHandler player) {
        this.player = player;
    }

    @Override
    public void setProgressCallback2(VideoProgressListener callback) {
        if (videoPlayer != null && videoPlayer.getVideoProgressController() != null) {
            videoPlayer.getVideoProgressController().addProgressListener(callback);
        } else {
            // With no progress controller available, the callback is removed from playExperiment
            // instead of being added, so it receives no progress updates from this path.
            this.playExperiment.removeProgressListener(callback);
        }
    }

    @Override
    public void setPlayStateListener(PlayerController listener) {
        this.pageLogic = listener;
    }

    @Override
    public void setVisibleToUser(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public boolean isStateIdle() {
        return playState == 0;
    }

    @Override
    public void onPlayStart() {
        // videoView2 is recorded as the most recently played view before the player is attached to
        // it.
        ensureFullyVisible();
        videoView2 = videoView;
        // An insets change re-runs the auto-play check, so a layout shift can start or stop
        // playback.
        ScreenUtils.setInsetsListener(videoView, new ScreenUtils.InsetsCallback() {
            @Override
            public void onInsetsChanged() {
                DetailLayout.this.checkAutoPlay();
            }
        });
        ViewUtils.setVisibility(videoView, View.VISIBLE);
        if (videoPlayer != null) {
            videoPlayer.setVideoView(videoView);
        }
        // currentVideoView is hidden after videoView is shown, so only one of the two is visible
        // at a time.
        ViewUtils.setVisibility(currentVideoView, View.GONE);
    }

    @Override
    public void autoPlayIfNeeded() {
        // A blocked item skips auto-play entirely, even when shouldAllowPlay would permit it.
        if (AutoPlayChecker.isBlocked(currentItem)) {
            return;
        }
        if (shouldAllowPlay()) {
            playVideo(true);
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay2 = autoPlay;
    }

    @Override
    @Nullable
    public VideoUiController getPlayerUi() {
        return getWidgetContainer();
    }

    @Override
    public void resumePlayLogic() {
        // Nothing is resumed in full screen mode.
        if (!fullScreenFlag) {
            initialize();
            if (getPlayLogic() != null) {
                getPlayLogic().setAutoPlayEnabled(true);
            }
        }
    }

    @Override
    public void setSuspended(boolean directly) {
        autoPlayEnabled = directly;
    }

    @Override
    public void onBehaviorPause() {
        if (fullScreenHelper != null) {
            fullScreenHelper.hide();
            setProgressCallback2(fullScreenHelper);
        }
        // playLogic must be set before this is called; it is dereferenced without a null check.
        getPlayLogic().pausePlayback();
    }

    @Override
    public VideoPlayLogic getPlayLogic() {
        return playLogic;
    }

    @Override
    public boolean handleKeyUp(int i, @Nullable KeyEvent keyEvent) {
        // Key events are consumed only while a handler is set and playing.
        return player != null
                && player.isPlaying()
                && player.onKeyUp(i, keyEvent);
    }

    @Override
    public void onSizeChanged(int newLeft, int newHeight) {
        setPlayerStatus(newLeft);
        setVideoViewTranslationY(newHeight);
    }

    public final void updateSizeForCell() {
        // Sizes are changed only in list mode; the top space depends on whether the cell is a
        // CellMarker.
        if (isInListMode()) {
            if (cell instanceof CellMarker) {
                // Passes 0 as the player status and the page top space as the translation.
                onSizeChanged(0, PlayerLayoutHelper.getVideoPageTopSpace(context));
            } else {
                onSizeChanged(0, PlayerLayoutHelper.getTopSpaceIfNeeded(context));
            }
        }
    }

    @Override
    public void resetForNewVideo() {
        autoPlayIfNeeded2();
    }

    @Override
    public boolean isPlayerPrepared() {
        return videoPlayer != null && videoPlayer.isPrepared();
    }

    public final void cancelPendingTask() {
        if (delayedRunnable != null) {
            TaskBridge.getInstance().removeTask(delayedRunnable);
        }
    }

    public final void playFromPosition(long position) {
        // When the video SDK is unavailable a toast is shown and the player stopped before any
        // network or file check.
        if (!VideoSdkHelper.isAvailable()) {
            VideoSdkHelper.showToast(context.getResources().getString(ResourceIdTable.videoUnavailableTip));
            videoPlayer.stop();
            return;
        }
        boolean isWifi = NetworkTipsConfig.isWifi();
        // The network tips dialog is shown only off Wi-Fi, for non-local items, and once; its
        // return value replaces isWifi and decides whether startPlay runs further down.
        if (!isWifi && !currentItem.isLocalVideo() && !NetworkTipsConfig.isTipsShown()) {
            isWifi = new NetworkTipsConfig.NetworkTipsBuilder(context)
                    .setTipsHost(this)
                    .setPlayControl(this)
                    .setVid(videoParams == null ? "" : videoParams.getVid())
                    .show();
        }

        String fileName = PlayerViewUtil.getLocalVideoPath(currentItem.getVideoVid());
        // A file at the local path for this vid takes priority over every network source and plays
        // even off Wi-Fi.
        if (FileUtil2.exists(fileName)) {
            videoPlayer.openVideo(fileName, position);
            videoPlayer.start();
            applyPlaySize();
            refreshTitle();

        } else if (currentItem != null && currentItem.isLocalVideo()) {
            VideoValue newsVideo = currentItem.getPlayVideoInfoOnly();
            WeiboListController ws = Services.get(WeiboListController.class);
            boolean isNeedReportId = ws != null && ws.canPlayUnpublished(currentItem);

            if (newsVideo != null) {
                // A weibo item whose status is send-failed or still sending is not played unless
                // the weibo controller allows playing it unpublished; the case is only logged.
                boolean isLocalVideo = currentItem.isWeiBo() && (currentItem.getWeiboStatus() == WeiBoStatus
                        .NOT_AUDITED_SEND_FAIL.getValue() || currentItem.getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SENDING.getValue()) && !isNeedReportId;
                if (isLocalVideo) {
                    LogFacade.log("VideoPageLogic", "is weibo and weibo status error");
                } else {
                    videoPlayer.openVideo(newsVideo.getPlayUrl(), position);
                    videoPlayer.start();
                    refreshTitle();
                    applyPlaySize();
                }
            }

        } else if (isWifi) {
            // Reached only when there is no local file and the item is not a local video; playback
            // then depends on Wi-Fi or on the tips dialog result.
            startPlay(false);
        }
    }

    @Override
    public void setPlayLogic(VideoPlayLogic playLogic) {
        if (videoPlayer != null
                && videoPlayer.getVideoReportInfo() != null
                && playLogic instanceof IContextInfoProvider) {
            videoPlayer.getVideoReportInfo().changeContextInfo((IContextInfoProvider) playLogic);
        }
        // The listener is told before the field is overwritten, so it receives the old and the new
        // play logic in that order.
        if (this.overlayHolder != null) {
            this.overlayHolder.onPlayerSwitched(this.playLogic, playLogic);
        }
        this.playLogic = playLogic;
        this.playerWidget.setPlayer(playLogic);
        this.playerWidget.setManager(videoPlayer);
        // In full screen initialization is always skipped; otherwise it runs unless both
        // experimentEnabled and the lazy-init experiment are on.
        if (!fullScreenFlag && (!experimentEnabled || !PlayerLazyInitExp.isEnabled())) {
            initialize();
        }
        if (this.playLogic != null) {
            // lastMode records the play state of the newly set logic so later comparisons start
            // from it.
            this.lastMode = this.playLogic.getPlayLogicCallback().getPlayState();
            // The danmu presenter is created once and reused across play logic changes; only its
            // settings are refreshed each time.
            if (danmuManager == null) {
                danmuManager = new VideoDanmuPresenter(new VideoDanmuPresenter.VideoDanmuHost() {
                    @Override
                    public TNVideoView getVideoView() {
                        return DetailLayout.getVideoView(DetailLayout.this);
                    }
                });
            }
            updateDanmuSettings();
        }
    }

    public final void applyPlaySize() {
        setOutputMuteOrPlay(isLandscapeVideo(), getPlayerOffsetOrLayout());
    }

    public final boolean isInListMode() {
        return isDetached || isCollectionShowing();
    }

    @Override
    public void onSeekPosition(int i, int i2) {
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.height = i2;
        layoutParams.width = i;
        videoView.setLayoutParams(layoutParams);
    }

    @Nullable
    public Unit enterPip() {
        if (isFullScreen()) {
            // Full screen is left through state 3001 before playback stops and PiP mode is
            // entered.
            videoPlayer.setState(3001);
        }
        stopPlayVideo();
        // playLogic is used as the PiP listener and may be null.
        PipModeListener pipListener = playLogic;
        if (pipListener != null) {
            pipListener.enterPipMode();
        }
        return Unit.INSTANCE;
    }

    @Override
    public boolean isActive() {
        // Counts as active while playing, paused or showing an ad, or while either video view is
        // still visible.
        return isPlaying() || isPaused() || isPlayingAd()
                || ViewUtils.isVisible(currentVideoView)
                || ViewUtils.isVisible(videoView);
    }

    public boolean shouldPauseForAudio() {
        int state = AudioPlayerManager.getInstance().getPlayState();
        // Returns false while the audio player state is 1 or 3, and also when autoPlay2 is off
        // unless forcePlay is set and the video is already playing; only otherwise does it return
        // true.
        return !((1 == state || 3 == state) || (!autoPlay2 && !(forcePlay && videoPlayer != null && videoPlayer.isVideoPlaying())));
    }

    @Override
    public void applyItemConfig(VideoTabPlayer controller) {
        if (controller == null) {
            return;
        }
        if (viewConfig != null) {
            // compact is true when either the current cell or the new controller wants a fake back
            // button.
            viewConfig.compact = shouldShowFakeBack(cell) || shouldShowFakeBack(controller);
            Object tag = controller.getExtraInfo("hide_title");
            viewConfig.volumeEnabled = tag instanceof Boolean && (boolean) tag;
            Object isInViewPager = controller.getExtraInfo("in_view_pager");
            // Inside a view pager next and danmaku are turned off and maxHeight is fixed at 5000;
            // otherwise maxHeight is -1 and both are on.
            if (isInViewPager instanceof Boolean && (boolean) isInViewPager) {
                viewConfig.nextEnabled = false;
                viewConfig.maxHeight = 5000;
                viewConfig.danmakuEnabled = false;
            } else {
                viewConfig.maxHeight = -1;
                viewConfig.nextEnabled = true;
                viewConfig.danmakuEnabled = true;
            }
            applyViewConfig(viewConfig);
        }
    }

    public void onFeedVisible() {
        if (controlLayer != null) {
            controlLayer.getVideoView().notifyFeedVisible();
        }
    }

    public void setAttachedView(@Nullable VideoPlayerHolder holder, boolean isCloneEnabled) {
        if (attachBehavior != null) {
            attachBehavior.setPlayerHolder(holder);
            attachBehavior.resetState();
            attachBehavior.prepareAttach();
            TNVideoView vv = playerHost == null ? null : playerHost.getPlayerView();
            // With cloning enabled, attach waits for the clone video to resume; otherwise it
            // happens at once.
            if (vv != null && isCloneEnabled) {
                vv.waitResumeCloneVideo(() -> onCloneVideoReady());
            } else {
                attachBehavior.attach();
            }
        }

        if (videoPlayer != null) {
            // Landscape videos start muted and all others unmuted.
            if (isLandscapeVideo()) {
                videoPlayer.setOutputMute(true);
            } else {
                videoPlayer.setOutputMute(false);
            }
        }
    }

    public void startPlayer() {
        if (videoPlayer != null) {
            // Always opens from position 0, unlike playFromPosition.
            videoPlayer.openAt(0L);
            videoPlayer.start();
            refreshTitle();
            if (isLandscapeVideo()) {
                // Landscape videos release the player right after it starts.
                releaseVideoPlayer();
            }
            // Detail page playback is muted.
            if (isDetailPlayLogic()) {
                //详情页面播放静音
                videoPlayer.setOutputMute(true);
            }
            reportItem(getCurrentItem(), getChannelId());
        }
    }

    public void setFullScreenView(@Nullable FullScreenContract view) {
        this.fullScreenHelper = view;
    }

    public final boolean isLiveLogic() {
        // Both channel and play-logic-controller logic count as live; every other type, including
        // null, does not.
        if (playLogic instanceof ChannelVideoLogic) {
            return true;
        } else if (playLogic instanceof PlayLogicController) {
            return true;
        } else {
            return false;
        }
    }

    public final void bindPlayRequest(PlayRequest request) {
        // A null request leaves the listeners unchanged.
        if (request == null) {
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.setVideoInfo(request.getVideoInfo(), null, null, isLandscapeVideo(), isSilentStart());
        }
        setVideoStateListener(videoInterface);
        setOnPlayerClickListener(view -> onPlayerClick(view));
    }

}
