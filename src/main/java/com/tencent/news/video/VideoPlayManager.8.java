package com.tencent.news.video;

import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.news.autoreport.VideoAutoReporter;
import com.tencent.news.kkvideo.utils.WatchHistoryUtils;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.model.pojo.video.OfflineVideoParam;
import com.tencent.news.qnplayer.ResetScene;
import com.tencent.news.qnplayer.so.SoLoader;
import com.tencent.news.qnplayer.tvk.TvkVideoInfoHelper;
import com.tencent.news.qnplayer.tvk.TvkVideoLifeObservers;
import com.tencent.news.qnplayer.tvk.wrapper.SceneParamsHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rose.view.ResultCallback;
import com.tencent.news.so.DownloadSoManager;
import com.tencent.news.so.PlayerSoManager;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.LogUtils3;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.api.VideoPlayerApi;
import com.tencent.news.video.downloadproxy.DownloadProxyHelper;
import com.tencent.news.video.manager.ScreenCaptureController;
import com.tencent.news.video.manager.VideoOpenParam;
import com.tencent.news.video.player.bridge.PlayerNativeUtils;
import com.tencent.news.video.trace.TraceConfig;
import com.tencent.news.video.trace.VideoTrace;
import com.tencent.news.video.utils.VideoAdUtils;
import com.tencent.news.video.videointerface.AdStateListener;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetBase;
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetFactory;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOfflineVodVidAsset;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodVidAsset;
import com.tencent.renews.network.netstatus.NetStatusListener;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.thumbplayer.libloader.TPLibraryLoader;
import java.util.HashMap;
import java.util.regex.Pattern;

public class VideoPlayManager implements VideoPlayerApi {

    public static int instanceCount;
    public static final HashMap<String, String> blackList;
    public static boolean firstCreated;
    public static Boolean cachedFlag;
    public static Pattern m3u8SegmentPattern;
    public TVKPlayerVideoInfo playerVideoInfo;
    public VideoParams videoParams;
    public String vid;
    public String historyVid;
    public String cid;
    public String title;
    public String pid;
    public ResultCallback playerView;
    @Nullable
    public PlayController controller;
    public VideoTrace traceReporter;
    @Nullable
    public VideoPlayerCallback captureListener;
    public TraceConfig traceConfig;
    public PlayTask startTask;
    public TVKUserInfo userInfo;
    @Nullable
    public AdStateListener adPlayListener;
    public PowerManager.WakeLock wakeLock;
    public boolean forceMute;
    public String logTag;
    public boolean isAudioFocused;
    public boolean isPausedState;
    public int playState;
    /***
     * 是否是直播
     */
    public boolean isLive;
    /***
     * 是否是离线视频
     */
    public boolean isLive2;
    public VideoReportInfo reportInfo;
    public String definition3;
    public long playStartTime;
    public boolean isFullScreen;
    public boolean isAdPlaying;
    public boolean isPaused2;
    public ScreenCaptureController frameCapturer;
    public long adPlayedMs;
    public long endPos;
    public boolean isAudioFocusHeld;
    public PermissionHelper.PermissionCallback audioFocusRequest;
    public boolean stoppedOnce;
    public Handler mainHandler;
    public boolean preStarted;
    public boolean hasAudioFocus;
    public boolean isSeekable;
    public boolean definitionChanged;
    public NetStatusListener networkListener;
    public TvkVideoLifeObservers lifeObservers;
    public ITVKMediaPlayer mediaPlayer;

    public void restartPlayback() {
        // Marks a definition change so the next prepare is told to apply it. A stop that resets
        // state clears this flag again.
        definitionChanged = true;

        stop();
        open(0L);
    }

    public final void removeDelayedTask(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    public final void unregisterNetworkListener() {
        NetStatusManager.getInstance().removeListener(networkListener);
    }

    public final void resetToIdle() {
        resetStateWithScene(ResetScene.NONE);
    }

    public final void resetStateWithScene(ResetScene resetScene) {
        // Clearing all handler messages cancels the delayed start retry and any other pending
        // main-thread work, so nothing from the old video runs after a reset.
        mainHandler.removeCallbacksAndMessages(null);
        isAudioFocused = false;
        isPausedState = false;
        definitionChanged = false;
        adPlayedMs = 0L;
        endPos = 0L;
        vid = null;
        playerVideoInfo = null;
        isPaused2 = false;
        isSeekable = false;
        hasAudioFocus = false;
        definition3 = "";
        isAdPlaying = false;
        // State 6 is the stopped/idle state that stop() also sets. applyMute skips it.
        playState = 6;
        startTask = null;

        // The wake lock is released only when held, since releasing a lock that is not held
        // throws.
        PowerManager.WakeLock lock = wakeLock;
        if (lock != null && lock.isHeld()) {
            wakeLock.release();
        }

        PlayController playController = controller;
        if (playController != null) {
            playController.resetPlayer(resetScene);
        }
    }

    public final void showCoverIfNotStarted() {
        if (controller == null) {
            return;
        }

        ITVKMediaPlayer player = mediaPlayer;
        if (player == null) {
            return;
        }

        // Only a player still at position 0 is treated as not yet started. Any progress leaves the
        // view as it is.
        if (player.getCurrentPosition() != 0L) {
            return;
        }

        controller.muteAfterCpError();
    }

    public final void seekTo2(int progress, boolean isForcePositioning) {
        ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            // Negative seek targets are clamped to 0, e.g. -300 seeks to 0.
            if (progress < 0) {
                progress = 0;
            }

            isAdPlaying = true;
            if (isForcePositioning) {
                player.seekToAccuratePos(progress);
            } else {
                player.seekTo(progress);
            }
        }
    }

    public final void applyMute(boolean isMute) {
        ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            int state = playState;
            // Mute is not applied in states 6 and 1, since the player is not opened then. The
            // requested value is also not stored in cachedFlag.
            if (state != 6 && state != 1) {
                // forceMute overrides the caller: output is muted, focus is dropped, and the muted
                // value is what gets cached and passed to the gain.
                if (forceMute) {
                    player.setOutputMute(true);
                    abandonAudioFocus();
                    isMute = true;
                } else {
                    player.setOutputMute(isMute);
                    // Audio focus follows mute only while the player is actually playing, so a
                    // paused player never requests focus.
                    if (mediaPlayer.isPlaying()) {
                        if (!isMute) {
                            requestAudioFocus();
                        } else {
                            abandonAudioFocus();
                        }
                    }
                }

                applyAudioGain(isMute);
                cachedFlag = isMute;
            }
        }
    }

    public final void setVideoParams2(@NonNull final VideoParams videoParams) {
        final String vid = videoParams.getVid();
        final String cid = videoParams.getCid();
        final String pid = videoParams.getPid();
        final boolean isLive = videoParams.getIsLive();
        final boolean isPersonalLive = videoParams.getIsPersonalLive();
        final String title = videoParams.getTitle();
        LogFacade.warnMessage(logTag, "setVid vid:" + vid + " cid:" + cid + " pid:" + pid
                + " isLive:" + isLive + " title:" + title
                + " status = " + playState);
        // A missing controller, an empty vid or state 7 makes this a no-op, and none of the fields
        // below are touched.
        if (controller == null || TextUtils.isEmpty(vid) || 7 == playState) {
            return;
        }

        this.cid = cid;
        this.title = title;
        this.pid = pid;
        this.vid = vid;
        this.isLive = isLive;
        final OfflineVideoParam offlineVideoParam = videoParams.offlineVideoParam;
        // An offline parameter marks the video as offline (isLive2). Live is checked first below,
        // so a live video with offline params still gets a live asset.
        this.isLive2 = offlineVideoParam != null;

        TVKAssetBase asset;
        if (isLive) {
            asset = TVKAssetFactory.createLiveSidAsset(vid, pid);
        } else if (isPersonalLive) {
            asset = TVKAssetFactory.createLivePidAsset(pid, "");
        } else if (isLive2) {
            asset = new TVKOfflineVodVidAsset(vid, cid, 0);
        } else {
            asset = new TVKOnlineVodVidAsset(vid, cid);
        }

        this.playerVideoInfo = new TVKPlayerVideoInfo(asset);

        if (videoParams.getItem() instanceof IAdvert) {
            SceneParamsHelper.addAdSceneParams(this.playerVideoInfo, ((IAdvert) videoParams.getItem()).getSdtFrom(), 6);
        } else {
            SceneParamsHelper.addSceneParams(this.playerVideoInfo, "", videoParams.getPlayerUiType(), DefinitionExp.getExpDefinitionRule());
        }

        // The play type mirrors the asset choice: 1 for live, 3 for offline, 2 for online VOD. A
        // personal-live item that is not flagged live falls into 2 or 3.
        if (this.isLive) {
            this.playerVideoInfo.setPlayType(1);
        } else {
            if (isLive2) {
                this.playerVideoInfo.setPlayType(3);
            } else {
                this.playerVideoInfo.setPlayType(2);
            }
        }

        // Switching source while the player is past idle (not 0, 1 or 6) stops the current
        // playback without a full reset, so the new info is not cleared afterwards.
        if (playState != 0 && playState != 1 && playState != 6) {
            stop(false);
            controller.showPlayerControls();
        }

        this.traceReporter = new VideoTrace(videoParams, this::logTraceSession);
        this.traceReporter.setListener(traceConfig);

        reportPreloadType(isLive);

        userInfo = getUserInfo();

        definitionChanged = false;

        setupOfflineInfo(vid, cid, pid, offlineVideoParam);

        setupAdMode(videoParams.getItem());

        definition3 = getDefinition();

        // State 1 means the source is set but not opened. applyMute and startPlayback both treat
        // it as not ready.
        playState = 1;

        if (playerView != null) {
            playerView.onResult(vid, pid);
        }
    }

    public final void setupAdMode(Item item) {
        if (!StringUtil.isEmpty(videoParams.getCloseAdType())) {
            TvkVideoInfoHelper.setPlayMode(playerVideoInfo, videoParams.getCloseAdType());
        } else if (isAdAllowed(item) && !item.isAdvert()) {
            if (mediaPlayer != null) {
                VideoParams params = videoParams;
                if (params != null && !params.getIsAdOn()) {
                    LogUtils3.logInfo(logTag, "ad remote config pre videoAdSwitch is off");
                    TvkVideoInfoHelper.setPlayMode(playerVideoInfo, PlayerNativeUtils.getCloseAdType(2));
                    return;
                }
            }
            TvkVideoInfoHelper.setPlayMode(playerVideoInfo, "");
        } else {
            LogUtils3.logInfo(logTag, "close all video ad");
            TvkVideoInfoHelper.setPlayMode(playerVideoInfo, VideoAdUtils.canPlayVideo);
        }
    }

    public final void setupOfflineInfo(String vid, String cid, String pid, OfflineVideoParam offlineVideoParam) {
        if (isLive2) {
            playerVideoInfo.addConfigMap("compatible_mode", "cache_record_video");
            DownloadProxyHelper.attachBizId(playerVideoInfo, 10001);
        }
    }

    public final void reportPreloadType(boolean isPreload) {
        // Each branch reports "p2p" only when its feature flag is on and the download proxy
        // library is loaded, and "url" otherwise. The two branches differ only in which flag they
        // check.
        if (isPreload) {
            if (Services.call(VideoFeatureFlags.class).isSupportDanmaku()
                    && PlayerNativeUtils.isDownloadProxyLoaded()) {
                traceReporter.putParam("preloadType", "p2p");
            } else {
                traceReporter.putParam("preloadType", "url");
            }
        } else {
            if (Services.call(VideoFeatureFlags.class).isSupportFullscreen()
                    && PlayerNativeUtils.isDownloadProxyLoaded()) {
                traceReporter.putParam("preloadType", "p2p");
            } else {
                traceReporter.putParam("preloadType", "url");
            }
        }
        traceReporter.putParam("player", Services.call(SoLoader.class).isLoaded() ? "self" : "system");
        if (AppUtil.isDebugMode()) {
            traceReporter.putParam("playerArch", PlayerSoManager.getInstance().getSoArch());
            traceReporter.putParam("downloadArch", DownloadSoManager.getInstance().getSoArch());
        }
    }

    @Deprecated
    public void skipAd() {
        if (mediaPlayer != null) {
            mediaPlayer.skipAd();
        }
    }

    public void onSkipAd() {
        mediaPlayer.onSkipAdResult(true);
        definitionChanged = true;
        start();
    }

    public final void startPlayback(final boolean isPreStart) {
        // Start is accepted only from states 2, 3, 4 and 5. Any other state is logged as illegal
        // and ignored, so setVideoParams2 alone (state 1) cannot start playback.
        if (playState != 3
                && playState != 5
                && playState != 2
                && playState != 4) {
            LogFacade.error(logTag, "mediaplayer start in illegal state: " + playState);
            return;
        }

        if (controller == null) {
            return;
        }

        this.preStarted = isPreStart;
        this.isSeekable = false;
        this.hasAudioFocus = false;
        controller.resetForbidVipMask();

        updateUserInfo();

        this.isAudioFocused = true;

        // This is true only when resuming from state 5 before the surface exists. The start is
        // then deferred to the controller's prepare path below.
        this.isPausedState = (playState == 5) && !controller.isSurfaceReady();

        if (traceReporter != null) {
            traceReporter.markStart("start_action");
        }

        // The real start runs only from state 3, or from state 5 once the surface is ready.
        // Otherwise the controller is asked to prepare, unless state 4 is already playing, which
        // would make that call redundant.
        if (playState == 3 || (playState == 5 && controller.isSurfaceReady())) {
            playState = 4;

            if (traceReporter != null) {
                traceReporter.markStart("start");
            }

            LogFacade.warnMessage(logTag, "open impl " + vid + ", isPreStart = " + isPreStart);

            // The paused flag is read before start(), so the play task records whether playback
            // resumed from a pause rather than a fresh begin.
            boolean isPause = mediaPlayer.isPaused();
            applyPreloadOption(isPreStart);
            mediaPlayer.start();

            if (!isPreStart) {
                onStartReady();
                if (!isPaused2 && !forceMute) {
                    requestAudioFocus();
                }
            }
            // One PlayTask is reused across starts. stop() removes it from the handler by
            // identity, so replacing it here would leave an old posted copy that stop() could not
            // cancel.
            if (startTask == null) {
                startTask = new PlayTask(isPause, controller);
            } else {
                startTask.setPlayArgs(isPause, controller);
            }

            // The first start hands off to the controller. After any stop, a start only reloads
            // the player libraries, and if that load fails it retries the same start task after
            // 200 ms.
            if (!stoppedOnce) {
                controller.prepareAndStart(true, true, definitionChanged);
            } else {
                // after a stop the player libraries may need to be loaded again before starting
                if (!TPLibraryLoader.loadAllLibraries(AppUtil.getGlobalApplication())) {
                    postDelayedTask(startTask, 200L);
                }
            }

            definitionChanged = false;

            isAudioFocusHeld = false;

            isFullScreen = false;

            postToMain(new Runnable() {
                @Override
                public void run() {
                    if (getVideoHost(VideoPlayManager.this) != null) {
                        getVideoHost(VideoPlayManager.this).onVideoStart();
                    }
                }
            });

            if (controller != null && controller.requestPermission(PermissionConfig.wakeLock, audioFocusRequest)) {
                acquireWakeLock();
            }
        } else if (playState != 4 || !mediaPlayer.isPlaying()) {
            controller.prepareAndStart(false, false, definitionChanged);
        }

        LogFacade.warnMessage(logTag, "wait for start " + vid);
    }

    public final void reportFormat(String url, boolean isMultiStream, int dataFormat) {
        // Data formats 1, 4 and 5 report as mp4, and everything else as HLS. A multi-stream result
        // overrides the hls/hls_new split.
        if (1 != dataFormat && 4 != dataFormat && 5 != dataFormat) {
            // Check for the empty string first, because matcher() would throw on a null url.
            if (!TextUtils.isEmpty(url) && m3u8SegmentPattern.matcher(url).matches()) {
                traceReporter.putParam("format", "hls_new");
            } else {
                traceReporter.putParam("format", "hls");
            }
            if (isMultiStream) {
                traceReporter.putParam("format", "hls_multi");
            }
        } else {
            traceReporter.putParam("format", "mp4");
        }
    }

    public final void reportAutoPlayer() {
        VideoAutoReporter.unbindVideoPlayer(this.mediaPlayer);
    }

    public void getVideoFrame(boolean keepPlayerOnCapture) {
        try {
            if (controller == null) {
                return;
            }

            // Passing false never clears a true flag left by an earlier call; only the failure
            // path below resets it.
            if (keepPlayerOnCapture) {
                isFullScreen = keepPlayerOnCapture;
            }

            View playerView = controller.getPlayerView();

            frameCapturer.requestCapture(getCurrentPosition(), controller.getViewState(),
                    playerView.getWidth(), playerView.getHeight());
        } catch (Exception e) {
            SLog.logException(e);
            // On a capture failure the listener gets a null frame, so it can end its capture flow
            // instead of waiting.
            if (captureListener != null && isFullScreen) {
                isFullScreen = false;
                if (!isAudioFocusHeld) {
                    controller.showLoadingView();
                }
                captureListener.onCaptureScreen(null);

                if (playState == 4) {
                    controller.prepareUi();
                }
            }
        }
    }

    @Override
    public void open(VideoOpenParam videoOpenParam) {
        // A null param opens at 0 with no skip end and starts automatically.
        long startPos = videoOpenParam == null ? 0L : videoOpenParam.getSkipStartPos();
        long endPos = videoOpenParam == null ? 0L : videoOpenParam.getSkipEndPos();
        boolean autoStart = videoOpenParam == null || videoOpenParam.isAutoStart();
        openInternal(startPos, endPos, false, autoStart);
    }

    public void setOutputMute(boolean isMute, boolean isManual) {
        this.isPaused2 = isMute;
        applyMute(isMute);

        if (controller != null && isManual) {
            controller.onVolumeChanged(isMute, -1, -1);
        }
    }

    @Override
    public void stop(final boolean isMe, boolean keepCover) {
        LogFacade.error(logTag, "stop(" + isMe + ", " + keepCover + "), mVid: " + vid);
        // The shared play cache is cleared on every stop, even when the player was never opened.
        VideoPlayCache.map.clear();
        abandonAudioFocus();
        removeDelayedTask(startTask);

        // Stopping from state -1, 7 or 0 only drops the play cache, audio focus and pending start
        // task; the player is left alone and no trace is reported.
        if (playState == -1
                || playState == 7
                || playState == 0) {
            return;
        }
        if (traceReporter != null) {
            traceReporter.reportStart();
            traceReporter.reportBuffer();
        }
        mediaPlayer.stop();

        playState = 6;

        frameCapturer.release();
        if (controller != null) {
            controller.setCoverDisplay(keepCover);
        }

        isAdPlaying = false;

        stoppedOnce = true;

        preStarted = false;

        if (playStartTime != 0L) {
            playStartTime = 0L;
        }
        isAudioFocused = false;
        isPausedState = false;

        // Only a stop owned by this caller resets all state and notifies the listener. Other stops
        // keep the vid and video info so playback can be reopened.
        if (isMe) {
            resetToIdle();

            if (captureListener != null) {
                captureListener.onVideoStop(0, 0, "");
            }
        }

        reportAutoPlayer();

        // Progress is saved only when the history vid differs from the current vid. After the save
        // the history vid is cleared, so each one is saved once.
        if (!TextUtils.isEmpty(historyVid)) {
            if (!TextUtils.equals(historyVid, vid)) {
                WatchHistoryUtils.saveProgress(true, controller, historyVid);
                historyVid = null;
            }
        }
    }
}
