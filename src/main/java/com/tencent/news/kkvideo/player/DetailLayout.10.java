package com.tencent.news.kkvideo.player;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.KkVideoItemSource;
import com.tencent.news.kkvideo.KkVideoItemSourceHelper;
import com.tencent.news.kkvideo.VideoPageCallback;
import com.tencent.news.kkvideo.danmu.VideoDanmuManager;
import com.tencent.news.kkvideo.detail.collection.CollectionHelper;
import com.tencent.news.kkvideo.detail.utils.VideoLikeListener;
import com.tencent.news.kkvideo.playlogic.FeedVideoPlayLogic2;
import com.tencent.news.kkvideo.playlogic.ImmersivePlayLogic;
import com.tencent.news.kkvideo.utils.PlayCountCache;
import com.tencent.news.kkvideo.videotab.VideoTabFullscreenPlayer;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.module.comment.viewpool.ProxyActivity;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.qnplayer.ui.widget.PlayerWidget;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ItemReplaceListener;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.ui.view.DeviceUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.VideoMuteConfig;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.api.PlayerHolder;
import com.tencent.news.video.api.PlayerStateHelper;
import com.tencent.news.video.api.inter.VideoInterceptor;
import com.tencent.news.video.behavior.VideoBehavior;
import com.tencent.news.video.danmu.widget.VideoDanmuContainer;
import com.tencent.news.video.interceptor.InterceptorCallback;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.playlogic.PlayLogicBehaviors;
import com.tencent.news.video.playlogic.PlayLogicCallback;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.video.playlogic.behavior.BaseBehaviorController;
import com.tencent.news.video.playlogic.behavior.PlayStateFlagListener;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.video.videointerface.VideoStateCallback;
import com.tencent.news.video.view.TipsViewHost;
import com.tencent.news.video.view.coverview.CoverView;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.news.widget.nb.view.WeiboArticleVideoContainer;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import rx.functions.Func0;

@TargetApi(14)
public class DetailLayout implements KkVideoItemSource, SnapshotProvider, DeviceUtil,
        PlayCountCache.DataListener, PlayControl, TipsViewHost, PlayStateFlagListener, VideoInterceptor,
        DarkDetailEnterListener, DarkDetailExitListener, ItemReplaceListener, PlayerHolder, InterceptorCallback {

    public Func0<WeiboArticleVideoContainer> containerProvider;
    @Nullable
    public VideoDanmuManager danmuManager;
    public VideoViewConfig viewConfig;
    public Runnable delayedRunnable;
    public PlayerStateHolder playerStateHolder;
    public CoverView coverView;
    public VideoPlayLogic playLogic;
    public VideoTabPlayer videoTabPlayer;
    public VideoPlayerWrapper controlLayer;
    public PlayController videoPlayer;
    public TNVideoView videoView;
    public Item item;
    public TNVideoView videoView2;
    public int dataPosition;
    @Nullable
    public VideoUiManager playerHost;
    public CollectionHelper collectionHelper;
    public VideoBehavior videoBehavior;
    public VideoInfo videoInfo;
    public PlayerWidget playerWidget;
    public VideoPageCallback pageCallback;
    public int lastMode;
    public VideoStateCallback videoInterface;
    public BaseBehaviorController behaviorController;

    public boolean isLandscapeVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 250);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 250, this);
        }
        return getPlayLogic().isLandscape();
    }

    public final boolean isNormalPlayLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 252);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 252, this);
        }
        // Normal means neither list play logic nor immersive play logic.
        return !PlayerLayoutHelper.isListPlayLogic(playLogic) && !(playLogic instanceof ImmersivePlayLogic);
    }

    public final boolean shouldShowFakeBack(VideoTabPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 237);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 237, this, player);
        }
        Object extraInfo;
        if (player != null) {
            extraInfo = player.getExtraInfo("show_fake_back");
        } else {
            extraInfo = null;
        }
        // Only a Boolean true stored under show_fake_back counts. A null player, a missing key or
        // any other type gives false.
        return extraInfo instanceof Boolean && (Boolean) extraInfo;
    }

    public final void scheduleDelayedTask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 162);
        if (redirector != null) {
            redirector.redirect((short) 162, this);
            return;
        }
        // The runnable is created once and reused, so cancelDelayedTask can remove it by identity
        // on every later call.
        if (delayedRunnable == null) {
            delayedRunnable = new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11104, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, DetailLayout.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11104, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    DetailLayout.runDelayedTask(DetailLayout.this);
                }
            };
        }
        // Cancelling before posting keeps at most one pending run of delayedRunnable; calling
        // scheduleDelayedTask twice restarts the delay instead of queuing two runs.
        cancelDelayedTask();
        TaskBridge.get().postDelayed(delayedRunnable, getDelayTime());
    }

    public void restartPlayback(long time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 177);
        if (redirector != null) {
            redirector.redirect((short) 177, this, time);
            return;
        }
        PlayController controller = videoPlayer;
        if (controller != null) {
            // The state is set to 3001 and the axis updated before replay is prepared, so the
            // behavior controller and the title see the replay state.
            controller.setState(3001);
            updateAxis();
            if (item != null) {
                PlayLogicCallback callback = getPlayController();
                if (callback != null) {
                    // The behavior controller is looked up through the play callback and falls
                    // back to behaviorController when the callback holds none of that type.
                    PlayLogicBehaviors.get(callback, BaseBehaviorController.class, behaviorController)
                            .prepareReplay(item);
                    // A position of -1 is passed on instead of the time argument, so a replay
                    // always uses the default start position.
                    playFromPosition(-1L);
                }
                refreshTitle();
                if (getPlayLogic() instanceof FeedVideoPlayLogic2) {
                    ((FeedVideoPlayLogic2) getPlayLogic()).onReplay(item);
                }
            }
        }
    }

    public void handleItemChange(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 151);
        if (redirector != null) {
            redirector.redirect((short) 151, this, item);
            return;
        }
        // A null item means there is nothing left to play, so playback stops. A non-null item
        // leaves playback running.
        if (item == null) {
            stopPlayVideo();
        }
    }

    public void handleStopEvent(int playEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 191);
        if (redirector != null) {
            redirector.redirect((short) 191, this, playEvent);
            return;
        }
        if (videoPlayer != null) {
            // beforeStop runs before stop, so its work sees the player while it is still active.
            beforeStop();
            videoPlayer.stop();
        }
        // Only the full-screen series player reports a stop event, and it reports it after the
        // player itself has been stopped.
        if (isCurrentSeriesPlaying()) {
            ((VideoTabFullscreenPlayer) videoTabPlayer).reportStop(playEvent);
        }
    }

    public void onVideoStopped(int code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 189);
        if (redirector != null) {
            redirector.redirect((short) 189, this, code);
            return;
        }
        VideoPlayable playable = VideoItemViewUtils.getItemViewHolder(getPlayerView());
        if (playable != null) {
            // The list cell is told about the stop with zero positions and an empty message before
            // the behavior listeners and the play callback hear of it.
            playable.onVideoStop(0, 0, "");
            notifyListItemBehavior(playable, listener -> notifyVideoStop(listener));
        }
        PlayLogicCallback controller = getPlayController();
        if (controller != null) {
            controller.onStopped(code);
        }
    }

    public final void updateCoverView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 127);
        if (redirector != null) {
            redirector.redirect((short) 127, this);
            return;
        }
        CoverView cover = createCoverView(videoInfo);
        // The cover is swapped only when createCoverView returns a different instance, so an
        // unchanged cover is not set on the video view again.
        if (coverView == null || coverView != cover) {
            coverView = cover;
            // controlLayer is dereferenced without a null check, so this must only run after the
            // control layer exists.
            controlLayer.getVideoView().setCoverView(coverView);
        }
    }

    public void notifyPlayerState(int playState, boolean userInPauseState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 243);
        if (redirector != null) {
            redirector.redirect((short) 243, new Object[]{this, Integer.valueOf(playState), Boolean.valueOf(userInPauseState)});
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.updatePlayState(playState, null, null, isLandscapeVideo(), userInPauseState);
        }
    }

    public void onPlayLogicModeChanged(int newMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, newMode);
            return;
        }
        // A fresh callback is made for the new mode, and lastMode takes its mode before the item
        // and play data are applied, so later checks read the mode that is now in effect.
        PlayLogicCallback newPlayLogic = getPlayLogic().createPlayLogicCallback();
        lastMode = newPlayLogic.getMode();
        getPlayLogic().setItem(item);
        applyPlayData(newPlayLogic);
        if (controlLayer != null) {
            controlLayer.getVideoView().setPlayLogicMode(newMode);
        }
        if (!PlayerLayoutHelper.isListPlayLogic(playLogic)) {
            // Outside list play logic, playback stops when the new mode is not a network-error
            // code, the device is off Wi-Fi and nothing asks to keep playing. Modes 100 and 102
            // are left alone so the network state can be handled on its own.
            if (!isNetworkErrorCode(newMode) && !NetStatusHelper.isWifi() && !shouldKeepPlaying()) {
                stopPlayVideo();
            }
        } else if (shouldKeepPlaying()) {
            notifyVideoStart();
        }
        refreshTitle();
    }

    @Override
    public void onPlayComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 175);
        if (redirector != null) {
            redirector.redirect((short) 175, this);
            return;
        }
        // When playback completes the video is replayed from the start rather than being stopped.
        restartPlayback(-1L);
    }

    public final void restoreVideoAlpha() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 159);
        if (redirector != null) {
            redirector.redirect((short) 159, this);
            return;
        }
        // The alpha is reset only when a delayed task was still pending, which means the task that
        // would normally restore videoView2 never gets to run.
        if (hasDelayedTask()) {
            cancelDelayedTask();
            ViewUtils.setAlpha(videoView2, 1.0F);
        }
    }

    public final void syncMuteState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
            return;
        }
        VideoPlayerWrapper wrapper = controlLayer;
        if (wrapper != null) {
            Boolean muteState = wrapper.getVideoView().isMuteState();
            if (muteState != null) {
                // Forced mute takes precedence, so a view that reports unmuted still ends up muted
                // when VideoMuteConfig forces it. A null mute state leaves the current setting as
                // it is.
                setMuteState(muteState || VideoMuteConfig.isForceMute(), true);
            }
        }
    }

    public final void setMuteState(boolean muteState, boolean adjustVolume) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, new Object[]{this, Boolean.valueOf(muteState), Boolean.valueOf(adjustVolume)});
            return;
        }
        // With no play logic there is nothing to mute, so both the player and the mute helper are
        // skipped.
        if (getPlayLogic() == null) {
            return;
        }
        // The play logic is muted first, and its mute helper is told afterwards so any listeners
        // see a state that has already been applied.
        getPlayLogic().setMute(muteState, adjustVolume);
        getPlayLogic().getMuteHelper().onMuteChanged(muteState, adjustVolume);
    }

    public final void updateDanmuSettings() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this);
            return;
        }
        if (playLogic != null && danmuManager != null) {
            // Danmu is enabled according to the play logic, and the lambda lets the manager check
            // each item against canPlayItem.
            danmuManager.setEnable(playLogic.enableDanmu(), item -> this.canPlayItem(item));
            if (playerHost != null && playerHost.getFullScreenView() != null) {
                // The click switch is applied only to a danmu container that is present in the
                // full-screen view.
                View v = playerHost.getFullScreenView().findViewById(ResIds.danmu_container);
                if (v instanceof VideoDanmuContainer) {
                    ((VideoDanmuContainer) v).enableDanmuClick(playLogic.enableDanmuClick());
                }
            }
        }
    }

    public void updateFirstItem2(Item item, String itemUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item, itemUrl);
            return;
        }
        // Both the first item and the play list are updated together, and only when a play list
        // exists, so the two never disagree.
        if (videoPlayer != null && videoPlayer.getPlayList() != null) {
            videoPlayer.setFirstItem(item);
            videoPlayer.getPlayList().updateFirstItem(item, itemUrl);
        }
    }

    public final void setVideoViewTranslationY(int translationY) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 232);
        if (redirector != null) {
            redirector.redirect((short) 232, this, translationY);
            return;
        }
        // videoView must already be set when this is called.
        videoView.setTranslationY(translationY);
    }

    public void onScreenTypeChanged(VideoInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 184);
        if (redirector != null) {
            redirector.redirect((short) 184, this, info);
            return;
        }
        VideoValue value = videoInfo;
        if (value != null && info != null) {
            // A screen-type update for any other vid is dropped, so a late callback for an older
            // video cannot change the current layout.
            if (!StringUtil.isEqual(value.vid, info.vid)) {
                return;
            }
            if (viewConfig != null) {
                int screenType = info.getScreenType();
                videoInfo.screenType = screenType;
                VideoViewConfig config = viewConfig;
                // Screen type 1 marks a vertical video, and any other value marks it as not
                // vertical.
                config.isVerticalVideo = screenType == 1;
                setViewConfig(config);
            }
        }
    }

    public final void refreshTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 181);
        if (redirector != null) {
            redirector.redirect((short) 181, this);
            return;
        }
        setTitle(getItemTitle(item));
    }

    public void setViewConfig(VideoViewConfig config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 124);
        if (redirector != null) {
            redirector.redirect((short) 124, this, config);
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.setViewConfig(config);
        }
    }

    @NonNull
    public Func0<WeiboArticleVideoContainer> getContainerProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 263);
        if (redirector != null) {
            return (Func0) redirector.redirect((short) 263, this);
        }
        // The provider is built once and cached, so repeated calls return the same Func0.
        if (containerProvider == null) {
            containerProvider = new Func0() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11107, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, DetailLayout.this);
                    }
                }

                @Override
                public Object call() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11107, (short) 3);
                    if (redirector != null) {
                        return redirector.redirect((short) 3, this);
                    }
                    return createContainer();
                }

                public WeiboArticleVideoContainer createContainer() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11107, (short) 2);
                    if (redirector != null) {
                        return (WeiboArticleVideoContainer) redirector.redirect((short) 2, this);
                    }
                    // One container is created lazily and kept, and it is bound to this layout
                    // again on every call, so every caller gets the same bound instance.
                    if (DetailLayout.getVideoContainer(DetailLayout.this) == null) {
                        DetailLayout.setVideoContainer(DetailLayout.this, new WeiboArticleVideoContainer(DetailLayout.this.getContext()));
                    }
                    DetailLayout.getVideoContainer(DetailLayout.this).bindVideoPageLogic(DetailLayout.this);
                    return DetailLayout.getVideoContainer(DetailLayout.this);
                }
            };
        }
        return containerProvider;
    }

    @Override
    public boolean isInterceptEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 167);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 167, this);
        }
        // The double-tap-like report is sent on every call, before the like is handled. A missing
        // videoInfo is reported with an empty vid.
        new ReportBuilder("boss_double_tap_like_video")
                .put("channel", getChannelId())
                .put("articleId", ItemStaticMethod.safeGetId(getCurrentItem()))
                .put("vid", videoInfo != null ? videoInfo.getVid() : "")
                .report();
        View playerView = getPlayerView();
        // The player view itself handles the like when it can. Otherwise the enclosing video item
        // is tried, and if neither can, true is returned.
        if (playerView instanceof VideoLikeListener) {
            VideoLikeListener likeListener = (VideoLikeListener) playerView;
            return likeListener.onVideoLike(isFullScreen());
        }
        VideoPlayCell itemView = IVideoItemViewKt.findVideoItem(playerView);
        if (itemView instanceof VideoLikeListener) {
            VideoLikeListener likeListener = (VideoLikeListener) itemView;
            return likeListener.onVideoLike(isFullScreen());
        }
        return true;
    }

    @Override
    public int getPlayLogicType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        VideoPlayLogic logic = getPlayLogic();
        // A play logic type of 0 is returned when there is no play logic.
        return logic == null ? 0 : logic.getType();
    }

    @Override
    public boolean interceptTouch(MotionEvent event, boolean isComplete) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 53);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 53, new Object[]{this, event, Boolean.valueOf(isComplete)});
        }
        PlayLogicCallback controller = getPlayController();
        return controller != null && controller.onTouchEvent(event, isComplete);
    }

    @Override
    public void onLoopChanged(boolean loop) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 135);
        if (redirector != null) {
            redirector.redirect((short) 135, this, loop);
            return;
        }
        // videoPlayer is dereferenced without a null check, so a loop change must not arrive
        // before the player exists.
        videoPlayer.setLoop(loop);
    }

    @Override
    public boolean canGetSnapshot() {
        return SnapshotPolicy.isSnapshotAllowed(this);
    }

    /**
     * Drop the player.
     */
    @Override
    public void drop() {
        PlayerStateHelper.freePlayer(this);
    }

    @Override
    public boolean isPlayerAccept(String tag) {
        return PlayerStateHelper.isPlayerAccepting(this, tag);
    }

    public final boolean isNetworkErrorCode(int netMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 33);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 33, this, netMode);
        }
        return netMode == 100 || netMode == 102;
    }

    public boolean isPreviewMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 93);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 93, this);
        }
        // Preview mode is always off here.
        return false;
    }

    public void onRelease() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 147);
        if (redirector != null) {
            redirector.redirect((short) 147, this);
        }
    }

    public void onVisibilityChanged(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 196);
        if (redirector != null) {
            redirector.redirect((short) 196, this, visible);
        }
    }

    @Override
    public boolean handleTouch(MotionEvent event, boolean isComplete) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 52);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 52, new Object[]{this, event, Boolean.valueOf(isComplete)});
        }
        // Touches are never consumed here. Interception goes through interceptTouch.
        return false;
    }

    @Override
    public long getStartPosition(Item item) {
        return KkVideoItemSourceHelper.getStartPosition(this, item);
    }

    public static class DelayedPlayTask implements Runnable {
        public boolean keepScreenOn;
        public Context context;

        public DelayedPlayTask(Context context, boolean keepScreenOn) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11116, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, new Object[]{this, context, Boolean.valueOf(keepScreenOn)});
                return;
            }
            this.keepScreenOn = keepScreenOn;
            this.context = context;
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11116, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            Window dw;
            // A ProxyActivity stands in for the real activity, so the window must come from
            // getRealActivity(); if the real activity is already gone the task does nothing rather
            // than fail.
            if (context instanceof ProxyActivity) {
                Activity activity = ((ProxyActivity) context).getRealActivity();
                if (activity == null) {
                    return;
                }
                dw = activity.getWindow();
            } else {
                // Any context that is not a ProxyActivity is cast straight to Activity, so passing
                // an application or service context here throws ClassCastException when the task
                // runs.
                dw = ((Activity) context).getWindow();
            }
            if (dw == null) {
                return;
            }
            // 128 即 FLAG_KEEP_SCREEN_ON
            if (keepScreenOn) {
                // FLAG_KEEP_SCREEN_ON is held only while the window is alive, so adding it on a
                // window that is later replaced has no lasting effect, and clearing it is the only
                // way to let the screen dim again once playback stops.
                dw.addFlags(128);
            } else {
                dw.clearFlags(128);
            }
        }
    }
}
