package com.tencent.news.video;

import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.qnplayer.so.SoLoader;
import com.tencent.news.qnplayer.tvk.PlaybackInfoSource;
import com.tencent.news.qnplayer.tvk.TvkPlayerListener;
import com.tencent.news.qnplayer.tvk.definition.TvkDefinitionList;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rose.view.ResultCallback;
import com.tencent.news.tad.business.utils.AdVideoController;
import com.tencent.news.ui.listitem.view.videoextra.IpEntryHelper;
import com.tencent.news.utils.LogUtils3;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.api.VideoPlayerApi;
import com.tencent.news.video.behavior.ContinuePlayCompat;
import com.tencent.news.video.manager.ScreenCaptureController;
import com.tencent.news.video.misc.VideoP2pConfig;
import com.tencent.news.video.trace.PlayerPerfTrace;
import com.tencent.news.video.trace.VideoTrace;
import com.tencent.news.video.utils.VideoNavigator;
import com.tencent.news.video.videointerface.AdStateListener;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.view.logo.LogoParams;
import com.tencent.news.video.vinfo.VideoInfoHelper;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.asset.TVKUrlAsset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class VideoPlayManager implements VideoPlayerApi {
    public static final HashMap<String, String> blackList = new HashMap<>();
    public static Pattern m3u8SegmentPattern;
    public TVKPlayerVideoInfo playerVideoInfo;
    public VideoParams videoParams;
    public String vid;
    public String channelId;
    public ResultCallback resultCallback;
    @Nullable public PlayController controller;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public VideoTrace traceReporter;
    @Nullable public TvkPlayerListener coverController;
    @Nullable public VideoPlayerCallback playerCallback;
    public boolean isPaused;
    public TVKUserInfo userInfo;
    @Nullable public AdStateListener adPlayListener;
    public PowerManager.WakeLock wakeLock;
    @Nullable public String playDefinition;
    public TvkDefinitionList definitionList;
    public boolean isFullScreen;
    public PowerManager powerManager;
    public String logTag;
    public boolean isAudioFocused;
    public int playState;
    public boolean isLive;
    public boolean isPlayerReady;
    public VideoReportInfo reportInfo;
    public String definition;
    public String extraTag;
    public long playStartTime;
    public boolean isAdPlaying;
    public boolean pendingPrepare;
    public boolean hasStarted;
    public ScreenCaptureController frameCapturer;
    public long startPosMs;
    public long endPos;
    public boolean preStarted;
    public boolean definitionChanged;
    public boolean viewPaused;
    public Context mContext;
    public ITVKMediaPlayer mediaPlayer;
    public PlaybackInfoSource tvkPlayer;
    public ContinuePlayCompat continuePlayCompat;

    @Override
    public void onVideoPrepared(final ITVKMediaPlayer tvkmediaplayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 61);
        if (redirector != null) {
            redirector.redirect((short) 61, this, tvkmediaplayer);
            return;
        }
        VideoTrace traceReporter = this.traceReporter;
        if (traceReporter != null) {
            traceReporter.recordElapsed("open");
        }
        // Seek to the resume position before the main-thread work is posted, so the continue-play
        // logic sees startPosMs while this callback is still on the player's thread.
        continuePlayCompat.seekOnEnter(startPosMs);
        postToMain(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17465, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoPlayManager.this, tvkmediaplayer);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17465, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                LogFacade.warnMessage(getLogTag(VideoPlayManager.this), "onprepared impl " + getVideoId(VideoPlayManager.this));
                // The prepared callback is posted, so by the time it runs the player may have been
                // released and replaced; a callback from an old player must not change state or
                // attach it.
                if (tvkmediaplayer != getMediaPlayer(VideoPlayManager.this)) {
                    // 当前MediaPlayer已经被销毁 防止延迟回调
                    return;
                }
                // State 5 is the paused state also set by pause(), used when the player should not
                // start on its own once prepared; state 3 marks prepared and about to play.
                if (!isStartWhenPrepared(VideoPlayManager.this)) {
                    playState = 5;
                } else {
                    playState = 3;
                }
                if (getPlayStateCallback(VideoPlayManager.this) != null) {
                    // Keep the cover while switching definition so the old frame stays visible;
                    // the second flag is true unless the video auto-starts and the player is not
                    // ready yet.
                    getPlayStateCallback(VideoPlayManager.this).setCoverVisibility(!isSwitchingDefinition(VideoPlayManager.this),
                            !isStartWhenPrepared(VideoPlayManager.this) || getPlayerReady(VideoPlayManager.this));
                }
                // Attach the player before applyPlayFlag so the manager already holds this player,
                // user info and video info when the play flag takes effect.
                getManager(VideoPlayManager.this).attachPlayer(tvkmediaplayer, getTvkUserInfo(VideoPlayManager.this),
                        getPlayerVideoInfo(VideoPlayManager.this), getReportVid(VideoPlayManager.this), isLive());

                if (isStartWhenPrepared(VideoPlayManager.this)) {
                    applyPlayFlag(VideoPlayManager.this, getPlayerReady(VideoPlayManager.this));
                }
                // A non-zero start time is cleared once the video is prepared, so the next open
                // starts from zero again.
                if (getPlayStartTime(VideoPlayManager.this) != 0) {
                    setPlayStartTime(VideoPlayManager.this, 0);
                }
                if (getVideoHost(VideoPlayManager.this) != null) {
                    getVideoHost(VideoPlayManager.this).onVideoPrepared();
                }
            }
        });

        // Cleared right away on the calling thread, before the posted block runs, so a new prepare
        // can be asked for while the UI update is still queued.
        pendingPrepare = false;
    }

    @Override
    public void onVideoPreparing(final ITVKMediaPlayer tvkmediaplayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 118);
        if (redirector != null) {
            redirector.redirect((short) 118, this, tvkmediaplayer);
            return;
        }
        postToMain(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17456, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoPlayManager.this, tvkmediaplayer);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17456, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                //mediaplayer 有可能已经销毁了
                if (tvkmediaplayer == getMediaPlayer(VideoPlayManager.this)) {
                    playState = 2;
                }
                if (tvkmediaplayer == getMediaPlayer(VideoPlayManager.this)) {
                    if (getPlayStateCallback(VideoPlayManager.this) != null) {
                        // During a definition switch the controls are not shown again; playback
                        // just resumes if the view is visible, so the switch looks seamless.
                        if (!isSwitchingDefinition(VideoPlayManager.this)) {
                            getPlayStateCallback(VideoPlayManager.this).showPlayerControls();
                        } else {
                            getPlayStateCallback(VideoPlayManager.this).resumeIfVisible();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onVolumeChange(ITVKMediaPlayer tvkmediaplayer, float f1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 113);
        if (redirector != null) {
            redirector.redirect((short) 113, new Object[]{this, tvkmediaplayer, Float.valueOf(f1)});
            return;
        }
        // Any volume above zero counts as unmuted and zero or below counts as muted; the shared
        // PlayController.sMute flag and the output mute are set to the same value, while MuteState
        // gets the opposite boolean.
        if (f1 > 0.0F) {
            MuteState.postMuteChange(true);
            PlayController.sMute = false;
            setOutputMute(false);
        } else {
            PlayController.sMute = true;
            MuteState.postMuteChange(false);
            setOutputMute(true);
        }
    }

    public void open(long l) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 64);
        if (redirector != null) {
            redirector.redirect((short) 64, this, l);
            return;
        }
        // Open with the given start position, the second argument as zero, and the trailing flags
        // false and true.
        openInternal(l, 0, false, true);
    }

    public void openByUrl(final String url, long startPos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 70);
        if (redirector != null) {
            redirector.redirect((short) 70, new Object[]{this, url, Long.valueOf(startPos)});
            return;
        }
        // A player that is not idle (state 0) is stopped first so the new URL does not overlap the
        // old session; the controls are shown again after the stop.
        if (playState != 0) {
            stop(false);
            if (controller != null) {
                controller.showPlayerControls();
            }
        }
        if (!TextUtils.isEmpty(url)) {
            LogFacade.error(logTag, "play video by url:" + url);
            // A negative position is treated as zero, and live streams always start at zero
            // because they have no stored position.
            if (startPos < 0 || isLive) {
                // 直播不需要从上次暂停的位置播放
                startPos = 0;
            }
            final long finalStartPos = startPos;
            // Audio, listeners, state 2 and a play speed of 1.0 are set on the calling thread
            // before the posted open, so callbacks that come during opening see the new session.
            updateAudioEnable();
            setListeners();
            playState = 2;
            setPlaySpeedRatio(1.0f);
            postToMain(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17467, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, new Object[]{this, VideoPlayManager.this, url, Long.valueOf(finalStartPos)});
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17467, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    // Without a controller there is no view to render into, so the open is
                    // skipped; playState stays at 2.
                    if (getPlayStateCallback(VideoPlayManager.this) == null) {
                        return;
                    }

                    getPlayStateCallback(VideoPlayManager.this).setCoverVisibleAnim(isSwitchingDefinition(VideoPlayManager.this));
                    // 设置Mediaplayer 播放视窗
                    getMediaPlayer(VideoPlayManager.this).updatePlayerVideoView(getPlayStateCallback(VideoPlayManager.this).getVideoView());
                    final TVKUrlAsset tvKUrlAsset = new TVKUrlAsset(url);
                    // The file id comes from the URL; an empty id is not set, so the asset is only
                    // keyed by the URL.
                    String fileId = resolveVid(VideoPlayManager.this, url);
                    if (!StringUtil.isEmpty(fileId)) {
                        tvKUrlAsset.setFileId(fileId);
                    }
                    setPlayerVideoInfo(VideoPlayManager.this, new TVKPlayerVideoInfo(tvKUrlAsset));
                    getPlayerVideoInfo(VideoPlayManager.this).setSkipStartPositionMs(finalStartPos);
                    // An end skip of 0 means playback runs to the natural end.
                    getPlayerVideoInfo(VideoPlayManager.this).setSkipEndPositionMs(0);
                    // With no context, after release() for example, the player is not opened, but
                    // isPaused is still cleared.
                    if (VideoPlayManager.this.mContext != null) {
                        getMediaPlayer(VideoPlayManager.this).openMediaPlayer(mContext, null, getPlayerVideoInfo(VideoPlayManager.this));
                    }
                    VideoPlayManager.this.isPaused = false;
                }
            });
        } else {
            LogFacade.error(logTag, "video url is empty");
        }
    }

    @Override
    public void pause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this);
            return;
        }
        if (traceReporter != null) {
            traceReporter.markStartAction();
            // A pause that comes after pauseView() is counted as already reported, so the trace
            // does not report it twice.
            if (viewPaused) {
                traceReporter.markReported();
            }
        }
        // Pause is only valid in the states preparing (2), prepared (3), playing (4) and paused
        // (5); other states are logged and return early without calling reportAutoPlayer.
        if (playState != 2 && playState != 4
                && playState != 5 && playState != 3) {
            LogFacade.error(logTag, "mediaplayer pause in illegalstate: " + playState);
            return;
        } else {
            LogFacade.warnMessage(logTag, "video paused " + vid);
            updateUserInfo();
            // Audio focus is marked as lost even when the player was not playing yet, such as
            // while preparing.
            isAudioFocused = false;
            if (controller != null) {
                controller.refreshCoverState(definitionChanged);
            }
            // Only a playing player (state 4) is actually paused and gives up its wake lock; in
            // states 2, 3 and 5 only the UI and user info are refreshed.
            if (playState == 4) {
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                mediaPlayer.pause();
                playState = 5;
                // The host pause callback is posted only when a playerCallback is set, even though
                // the host is looked up again when the block runs.
                if (playerCallback != null) {
                    postToMain(new Runnable() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17464, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, VideoPlayManager.this);
                            }
                        }

                        @Override
                        public void run() {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17464, (short) 2);
                            if (redirector != null) {
                                redirector.redirect((short) 2, this);
                                return;
                            }
                            if (getVideoHost(VideoPlayManager.this) != null) {
                                getVideoHost(VideoPlayManager.this).onVideoPause();
                            }
                        }
                    });
                }
            }
        }
        reportAutoPlayer();
    }

    public boolean pauseView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 145);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 145, this);
        }
        viewPaused = true;
        if (this.traceReporter != null) {
            this.traceReporter.markReported();
        }
        // This always returns false; it only marks the view as paused for the trace logic in
        // pause().
        return false;
    }

    /**
     * 执行视频加载操作
     */
    public void perfomOpenVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, this);
            return;
        }
        // Cleared before the guard, so a pre-start request is used up even when the open is
        // skipped.
        preStarted = false;
        // Both the video info and a controller with a video view are needed; without them nothing
        // is opened.
        if (playerVideoInfo == null || controller == null) {
            return;
        }
        if (traceReporter != null) {
            traceReporter.putParam("defn", playDefinition);
            traceReporter.putParam("startPos", String.valueOf(startPosMs));
            traceReporter.markStart("open");
        }
        // 加载动态库
        SoLoader soLoader = Services.call(SoLoader.class);
        // The native player libraries must be loaded before the player is opened; release() is
        // called in both cases once the check is done.
        if (!soLoader.isLoaded()) {
            soLoader.load();
        }
        soLoader.release();
        VideoP2pConfig.applyConfig();
        if (videoParams.isLookBack()) {
            setLoopback(true);
        }
        controller.setCoverVisibleAnim(definitionChanged);
        PlayerPerfTrace.recordStage(vid, "update", false);
        mediaPlayer.updatePlayerVideoView(controller.getVideoView());
        PlayerPerfTrace.recordStage(vid, "update", true);
        playerVideoInfo.setNeedCharge(videoParams.isCpVipArticle());
        if (reportInfo != null) {
            // A value of "-" means there is no value, so that ad parameter is left out rather than
            // sent as a dash.
            if (!"-".equals(reportInfo.channelId)) {
                playerVideoInfo.addAdRequestParamMap("channelId", reportInfo.channelId);
            }
            if (!"-".equals(reportInfo.specialID)) {
                playerVideoInfo.addAdRequestParamMap("specialId", reportInfo.specialID);
            }
            if (!"-".equals(reportInfo.newsId)) {
                playerVideoInfo.addAdRequestParamMap("articleId", reportInfo.newsId);
            }
            if (!TextUtils.isEmpty(reportInfo.videoPageType)) {
                playerVideoInfo.addAdParamsMap("PagesName", reportInfo.videoPageType);
            }
            // The layout-reset ad flag is 0 on the live detail page and 2 on all other pages.
            if (TextUtils.equals(reportInfo.videoPageType, "live_detail")) {
                playerVideoInfo.addAdParamsMap("RESET_LAYOUT_RETURN", Integer.valueOf(0));
            } else {
                playerVideoInfo.addAdParamsMap("RESET_LAYOUT_RETURN", Integer.valueOf(2));
            }
            if (videoParams.getItem() != null) {
                playerVideoInfo.addAdRequestParamMap("isAdVideo", videoParams.getItem().isAdvert() ? "true" : "false");
                // Pause ads are turned off for IP/duration-eligible items and for short videos.
                playerVideoInfo.addAdRequestParamMap("disablePauseAd", String.valueOf(
                        IpEntryHelper.isIpOrDurationEligible(videoParams.getItem())
                        || videoParams.getItem().isShortVideo()));
                if (!TextUtils.isEmpty(videoParams.getItem().getVideoDuration())) {
                    AdVideoController adVideoController = Services.get(AdVideoController.class);
                    if (adVideoController != null) {
                        playerVideoInfo.addAdRequestParamMap("duration", String.valueOf(adVideoController.getVideoDuration(videoParams.getItem().getVideoDuration())));
                    }
                }
            }
            playerVideoInfo.addAdRequestParamMap("page", reportInfo.page_type);

            if (traceReporter != null) {
                traceReporter.putParam("itemId", reportInfo.newsId);
                traceReporter.putParam("channelId", reportInfo.channel_id);
                traceReporter.putParam("specialId", reportInfo.specialID);
                traceReporter.putParam("articleType", reportInfo.articleType);
                traceReporter.putParam("pageType", reportInfo.page_type);
                traceReporter.putParam("videoPageType", reportInfo.videoPageType);
            }
        }
        VideoNavigator videoNavigator = Services.get(VideoNavigator.class);
        if (videoNavigator != null && videoNavigator.canOpen(videoParams, reportInfo)) {
            playerVideoInfo.addAdRequestParamMap("isSportsLive", "1");
        }
        if (videoParams.getIsLive()) {
            // Live streams fall back to the system player (force type 1) when the bundled player
            // cannot run, such as on x86.
            if (!isSelfPlayerAvailable()) {
                // x86 下直播强制使用系统播放器
                LogUtils3.logInfo(logTag, "force use system player because of live in x86");
                playerVideoInfo.addConfigMap("player_forcetype", String.valueOf(1));
            }
            playerVideoInfo.addExtraRequestParamsMap("auth_from", "1");
        }
        Map<String, String> extraRequestParams = videoParams.getExtraRequestParams();
        if (extraRequestParams != null) {
            // Caller-supplied extra request params are put in last, so they replace earlier keys
            // like auth_from.
            playerVideoInfo.getExtraRequestParamsMap().putAll(extraRequestParams);
        }
        // 使用 Surface 渲染
        if (videoParams.isUseSurface()) {
            playerVideoInfo.addAdParamsMap("DisplayView", "surface");
        }
        VideoInfoHelper.applyVideoItem(playerVideoInfo, videoParams, reportInfo);
        VideoInfoHelper.applyAdvertConfig(playerVideoInfo, videoParams, reportInfo);
        // The definition is resolved before the open and is passed to setDefinition below.
        definition = VideoInfoHelper.resolveDefinition(definition, videoParams);
        if (mContext != null) {
            PlayerPerfTrace.recordStage(vid, "mute", false);
            applyMuteState();
            PlayerPerfTrace.recordStage(vid, "mute", true);
            userInfo = getUserInfo();
            PlayerPerfTrace.recordStage(vid, "open", false);
            // Logo config precedence: the params' own provider, else LogoParams for the item;
            // turning off the logo or the watermark switch always wins and picks the default
            // config.
            VideoDisplayConfig newLogParams = videoParams == null ? null : videoParams.logoInfoProvider();
            if (null == newLogParams) {
                newLogParams = new LogoParams(videoParams == null ? null : videoParams.getItem());
            }
            if (videoParams == null || videoParams.isDisableLogo() || ClientExpHelper.isVideoWatermarkOff()) {
                newLogParams = DefaultPlayerConfig.instance;
            }
            // Keyed by vid; the registry is cleared on every release().
            DownloadProxyConfig.registry.put(getVid(), newLogParams);
            // 下一个视频是广告时，增加一个参数标记
            if (videoParams != null && videoParams.getIsNextVideoAdvert()) {
                playerVideoInfo.addConfigMap("is_next_video_ad_cell", "isAdvert");
            }
            // 设置续播进度
            continuePlayCompat.prepareVideo(startPosMs, playerVideoInfo, videoParams);
            playerVideoInfo.setSkipEndPositionMs(endPos);
            playerVideoInfo.setDefinition(definition);
            mediaPlayer.openMediaPlayer(mContext, userInfo, playerVideoInfo);
            PlayerPerfTrace.recordStage(vid, "open", true);
        }
    }

    /**
     * 视频预加载
     */
    public void preStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        LogFacade.warnMessage(logTag, "preStart vid =" + vid);
        startPlayback(true);
    }

    /**
     * 完成资源回收
     */
    @Override
    public void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 77);
        if (redirector != null) {
            redirector.redirect((short) 77, this);
            return;
        }
        // The logo registry is cleared even when already released, so a second release still
        // leaves it empty.
        DownloadProxyConfig.registry.clear();
        // State 7 means released; returning early keeps a second release from using the player and
        // fields that were set to null.
        if (playState == 7) {
            // 当前已经是release状态
            return;
        }
        // Stop is skipped when the player is already stopped (6) or in state -1.
        if (playState != 6 && playState != -1) {
            stop(true);
        }
        this.frameCapturer.release();
        mediaPlayer.release();
        if (controller != null) {
            controller.onRelease();
        }
        unregisterNetworkListener();
        if (this.audioManager != null && audioFocusListener != null) {
            LogFacade.warnMessage(logTag, "abandonAudioFocus by release");
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        this.powerManager = null;
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        this.wakeLock = null;
        this.playerVideoInfo = null;
        this.userInfo = null;
        this.mContext = null;
        // The released state is set last, after every resource is freed, so the early return above
        // only hits a fully released manager.
        playState = 7;
    }

}
