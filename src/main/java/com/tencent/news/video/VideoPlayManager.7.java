package com.tencent.news.video;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.appstart.AppStartService;
import com.tencent.news.autoreport.DTVideoPlayType;
import com.tencent.news.autoreport.TNVideoContentType;
import com.tencent.news.autoreport.TNVideoEntity;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs;
import com.tencent.news.qnplayer.ResetScene;
import com.tencent.news.qnplayer.VideoPlayerListener;
import com.tencent.news.qnplayer.tvk.PlaybackInfoSource;
import com.tencent.news.qnplayer.tvk.definition.TvkDefinitionList;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.manager.AdSwitchApi;
import com.tencent.news.ui.listitem.ListItemUtils2;
import com.tencent.news.ui.videopage.floatvideo.NewsDetailPlayInterceptorKt;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.DeviceType;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.api.VideoPlayerApi;
import com.tencent.news.video.behavior.ContinuePlayCompat;
import com.tencent.news.video.player.bridge.PlayerNativeUtils;
import com.tencent.news.video.trace.VideoTrace;
import com.tencent.news.video.trace.VideoTraceCallback;
import com.tencent.news.video.utils.VideoSdkHelper;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.vip.api.interfaces.ColumnPayApi;
import com.tencent.news.vip.api.interfaces.ColumnStateApi;
import com.tencent.qqlive.tvkplayer.api.ITVKLogListener;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

public class VideoPlayManager implements VideoPlayerApi {

    public TVKPlayerVideoInfo playerVideoInfo;

    public VideoParams videoParams;

    /**
     * 当前所播放的key
     */
    public String vid;

    public String playId;

    @Nullable
    public PlayController controller;

    public AudioManager audioManager;

    public VideoTrace traceReporter;

    @Nullable
    public VideoPlayerCallback captureListener;

    public VideoTraceCallback traceConfig;

    public ChannelTimelineListener startTask;

    public PowerManager.WakeLock wakeLock;

    @Nullable
    public String logTag;

    public PowerManager powerManager;

    public String logTag2;

    public boolean isDestroyed;

    /** 播放器状态 **/
    public int playState;

    public boolean isLive;

    public VideoReportInfo reportInfo;

    public long adPlayedMs;

    /** 视频截取 **/
    public long endPos;

    public boolean isSeekable;

    public boolean hasAudioFocus;

    public boolean isPreloaded;

    public Handler mainHandler;

    public boolean preStarted;

    public boolean isAudioFocused;

    public boolean audioFocusGranted;

    /** 广告标记**/
    public boolean adOn;

    public int retryCount;

    public com.tencent.renews.network.netstatus.NetStatusListener networkListener;

    public boolean isAudioFocusHeld;

    public Context mContext;

    public ITVKMediaPlayer mediaPlayer;

    public PlaybackInfoSource tvkPlayer;

    public ContinuePlayCompat continuePlayCompat;

    /**
     * 播放器返回视频信息后，在主线程更新清晰度等状态
     */
    public final void dealNetVideoInfo(ITVKMediaPlayer player, TVKNetVideoInfo netVideoInfo) {
        // When a patch redirector is registered for this method id, the call is handed to it and
        // the body below is skipped. Every method in this class follows the same pattern.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 124);
        if (redirector != null) {
            redirector.redirect((short) 124, this, player, netVideoInfo);
            return;
        }
        // Player callbacks may come on a player thread. Observers, the controller and the
        // definition state are touched only on the main thread through this post.
        postToMain(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17457, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoPlayManager.this, player, netVideoInfo);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17457, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // 只处理当前播放器的回调
                if (player == accessMediaPlayer(VideoPlayManager.this) && netVideoInfo != null) {
                    if (accessNetVideoInfoObserver(VideoPlayManager.this) != null) {
                        accessNetVideoInfoObserver(VideoPlayManager.this).onNetVideoInfo(netVideoInfo);
                    }
                    if (accessController(VideoPlayManager.this) != null) {
                        accessController(VideoPlayManager.this).setFileSize(netVideoInfo.getFileSizeByte());
                    }
                    long previewDurationSec = netVideoInfo.getPreviewDurationSec();
                    LogFacade.i(accessLogTag(VideoPlayManager.this),
                            "dealNetVideoInfo(...), prePlayTime = " + previewDurationSec + " ; matchId = "
                            + VideoPlayManager.this.getMatchId());
                    // 不支持蓝光时排除 fhd
                    String unsupportedDefn = accessVideoParams(VideoPlayManager.this) == null
                            || !accessVideoParams(VideoPlayManager.this).isSupportFhd() ? "fhd" : null;
                    accessSetDefinitionList(VideoPlayManager.this,
                            new TvkDefinitionList(netVideoInfo, unsupportedDefn));
                    VideoPlayManager manager = VideoPlayManager.this;
                    // The current definition key is taken from the freshly built list, so the list
                    // must be set before this line reads it.
                    accessSetDefinition(manager, accessDefinitionList(manager).getCurrent().getKey());
                    // When the remote switch is on, the definition is only recorded here and not
                    // pushed through the update step.
                    if (!RemoteValueConfig.isSwitchOn()) {
                        accessUpdateDefinition(VideoPlayManager.this);
                    }
                    if (accessController(VideoPlayManager.this) != null) {
                        accessController(VideoPlayManager.this)
                                .setDefinitionList(accessDefinitionList(VideoPlayManager.this));
                    }
                }
                // This runs even when the callback was ignored, so the trace gets whatever
                // definition is current at that moment.
                if (accessTraceReporter(VideoPlayManager.this) != null) {
                    accessTraceReporter(VideoPlayManager.this)
                            .putParam("defn", accessDefinition(VideoPlayManager.this));
                }
                // The axis setting is applied to whichever player is current, not only to the one
                // that delivered the info.
                if (accessMediaPlayer(VideoPlayManager.this) != null) {
                    accessMediaPlayer(VideoPlayManager.this).setXYaxis(accessXYaxis(VideoPlayManager.this));
                }
            }
        });
    }

    public final void onCompletion3() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 88);
        if (redirector != null) {
            redirector.redirect((short) 88, this);
            return;
        }
        // The order is stop, then state 6, then reset, then notify. A listener reading the state
        // during onVideoComplete sees the completed, reset player.
        stop(false, true);
        playState = 6;
        resetStateWithScene(ResetScene.COMPLETION);
        VideoPlayerListener listener = captureListener;
        if (listener != null) {
            listener.onVideoComplete(false);
        }
        // Reporting comes last, after listeners have handled completion.
        reportAutoPlayer();
    }

    public final boolean isDtReportEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this);
        }
        VideoReportInfo info = reportInfo;
        // DT reporting is on by default. It is off only when report info exists and sets
        // interceptDt.
        return info == null || !info.interceptDt;
    }

    public final String getFlowId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 25);
        if (redirector != null) {
            return (String) redirector.redirect((short) 25, this);
        }
        VideoReportInfo info = reportInfo;
        String flowId;
        if (info == null) {
            flowId = null;
        } else {
            flowId = info.getTvkFlowId();
        }
        // With no flow id from report info, the vid is used. A non-empty pid is added as a prefix,
        // e.g. pid "p1" and vid "v9" give "p1_v9".
        if (TextUtils.isEmpty(flowId)) {
            flowId = getVid();
        }
        VideoParams params = videoParams;
        return params != null && !StringUtil.isEmpty(params.getPid()) ? videoParams.getPid() + "_" + flowId : flowId;
    }

    @NonNull
    public final TNVideoContentType getVideoContentType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 22);
        if (redirector != null) {
            return (TNVideoContentType) redirector.redirect((short) 22, this);
        }
        // A missing params object counts as plain video, not an ad.
        return getVideoParams() != null && ItemClassifier.isAdItem(getVideoParams().getItem())
                ? TNVideoContentType.AD : TNVideoContentType.VIDEO;
    }

    @NonNull
    public final DTVideoPlayType getDtPlayType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 24);
        if (redirector != null) {
            return (DTVideoPlayType) redirector.redirect((short) 24, this);
        }
        // A non-empty pid marks a live match, and an empty one marks ordinary video.
        return StringUtil.isEmpty(videoParams.getPid()) ? DTVideoPlayType.VIDEO : DTVideoPlayType.LIVING_MATCH;
    }

    public final TNVideoEntity buildVideoEntity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 21);
        if (redirector != null) {
            return (TNVideoEntity) redirector.redirect((short) 21, this);
        }
        // The view goes to the entity only when the controller's video view is an actual View.
        // Otherwise null is passed.
        ITVKVideoViewBase videoViewBase = controller.getVideoView();
        View videoView = videoViewBase instanceof View ? (View) videoViewBase : null;
        TNVideoEntity entity = new TNVideoEntity(mediaPlayer, videoView).setFlowId(getFlowId())
                .setActivity(ActivityMonitor.getCurrentActivity()).setPlayType(getDtPlayType())
                .setContentType(getVideoContentType()).setDuration(getDuration());
        // Report info is read again before each use, and every use checks it for null on its own.
        VideoReportInfo info = reportInfo;
        entity = entity.addParams(info != null ? info.dtItemParams : null);
        info = reportInfo;
        entity = entity.addParams(info != null ? info.tvkDtItemParams : null)
                .addParam("video_vid", videoParams.getVid()).addParam("video_pid", videoParams.getPid())
                .addParam("article_pay_status", videoParams.getArticlePayStatus())
                .addParam("is_cp_member", videoParams.isCpVipSubscription() ? 1 : 0)
                .addParam("pay_type", videoParams.getPayType(reportInfo));
        info = reportInfo;
        // Without report info, the trial length comes from the params. With it, the preview
        // seconds are sent as a float.
        entity = entity.addParam("trial_video_length",
                info == null ? videoParams.getTrialVideoLength() : (float) info.previewDurationSec)
                .addParam("vuid", VideoAuthPrefs.getVuid())
                .addParam("is_match", getMatchId().isEmpty() ? "0" : "1").setOfflineParam(videoParams.offlineVideoParam);
        info = reportInfo;
        entity = entity.setAutoPlay(info != null && info.isAutoPlay == 1);
        // Detail items are reported with article id "VIDEO" plus the vid and type "4".
        if (NewsDetailPlayInterceptorKt.isVideoDetailItem(videoParams.getItem())) {
            entity.addParam("article_id", "VIDEO" + videoParams.getVid());
            entity.addParam("article_type", "4");
        }
        return entity;
    }

    @Nullable
    public final String getFileId(@NonNull String fileUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 71);
        if (redirector != null) {
            return (String) redirector.redirect((short) 71, this, fileUrl);
        }
        // Only https URLs get a file id, and the remote switch can turn ids off entirely.
        if (!fileUrl.startsWith("https://")) {
            return null;
        }
        if (RDConfig.isSwitchOn("forbid_tvk_url_file_id")) {
            return null;
        }
        // 有vid时FileId为vid, 否则为fileUrl的hash
        if (!StringUtil.isEmpty(vid)) {
            return vid;
        }
        return "" + fileUrl.hashCode();
    }

    /**
     * 视频初始化
     */
    @UiThread
    public final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // 创建 wake lock
        acquireWakeLock(mContext);

        initNetListener();

        // 取音频服务
        audioManager = (AudioManager) AppUtil.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public final void updateAudioEnable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 67);
        if (redirector != null) {
            redirector.redirect((short) 67, this);
            return;
        }
        // Ads are on only when the SDK allows ads and this manager's ad flag is set.
        if (!VideoSdkHelper.isVideoSdkAdsDisabled() && adOn) {
            PlayerNativeUtils.AdConfig2.setAdOn(true);
        } else {
            PlayerNativeUtils.AdConfig2.setAdOn(false);
        }
    }

    public final void setListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Every player event is routed back to this manager. This must run before the open, so
        // early events are not lost.
        mediaPlayer.setOnVideoPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreAdListener(this);
        mediaPlayer.setOnAdClickedListener(this);
        mediaPlayer.setOnVideoPreparingListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnPostRollAdListener(this);
        mediaPlayer.setOnNetVideoInfoListener(this);
        mediaPlayer.setOnPermissionTimeoutListener(this);
        mediaPlayer.setOnVideoFrameOutListener(this);

        // The log listener is global to the TVK SDK, not per player.
        TVKSDKMgr.setOnLogListener(Services.get(ITVKLogListener.class));
    }

    public final void initNetListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 143);
        if (redirector != null) {
            redirector.redirect((short) 143, this);
            return;
        }
        registerNetListener();
    }

    public final void registerNetListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 142);
        if (redirector != null) {
            redirector.redirect((short) 142, this);
            return;
        }
        com.tencent.renews.network.netstatus.NetStatusManager.getInstance().removeListener(networkListener);
    }

    public final void acquireWakeLock(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, context);
            return;
        }
        try {
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                // The lock is created here but not acquired. A failure is logged and leaves
                // wakeLock unchanged, so it may stay null.
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                        "com.tencent.news:videoWakeLock");
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    public final boolean isActivityResumed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this);
        }
        Context context = this.mContext;
        // Only a FragmentActivity context can report RESUMED. Any other context counts as not
        // resumed.
        if (context instanceof FragmentActivity) {
            return ((FragmentActivity) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return false;
    }

    public final boolean checkAdSwitch(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 39);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 39, this, item);
        }
        // If no ad switch service can be reached, the default is enabled. A null result counts as
        // disabled.
        Boolean enabled = Services.safeGet(AdSwitchApi.class, "_default_impl_", Boolean.TRUE,
                api -> queryAdSwitch(item, api));
        return enabled != null && enabled;
    }

    public final boolean isOtherDeviceType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 62);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 62, this);
        }
        // Device types 0, 1 and 2 are the known ones. Any other value is "other".
        int type = DeviceType.getType();
        return type != 0 && type != 2 && type != 1;
    }

    public boolean isSeekable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 160);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 160, this);
        }
        return isSeekable;
    }

    public final boolean needVipPurchase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 89);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 89, this);
        }
        if (videoParams == null) {
            return false;
        }

        Item item = videoParams.getItem();
        if (item == null) {
            return false;
        }

        // The user's own items never need a purchase.
        if (GuestInfoUtils.isItemMyself(item)) {
            return false;
        }

        // Items that are neither column nor paid keep 0 seconds of free time. Any positive preview
        // length then goes on to the pay and lock check.
        float freeDuration = 0;
        if (ListItemUtils2.isColumnTag(item)) {
            freeDuration = ListItemUtils2.getVideoFreeDuration(item);
        } else if (ListItemUtils2.needsPay(item)) {
            freeDuration = item.getVideoFreeDuration();
        }

        // A free duration at least as long as the preview means the whole preview is free. For
        // example, 30 free seconds against a 20-second preview needs no purchase.
        if (freeDuration >= reportInfo.previewDurationSec) {
            // 试看范围内随便看
            return false;
        } else {
            // 超过试看范围需要购买
            return Services.call(ColumnPayApi.class).isPayItem(item) || Services.call(ColumnStateApi.class).isLockedItem(item);
        }
    }

    public void postCompletion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 86);
        if (redirector != null) {
            redirector.redirect((short) 86, this);
            return;
        }
        // Completion is always handled on the main thread, whatever thread signalled it.
        postToMain(this::onCompletion3);
    }

    public final void onStartAudio() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 98);
        if (redirector != null) {
            redirector.redirect((short) 98, this);
            return;
        }
        boolean enable = VideoPlayManagerConstantKt.isUseFirstAudioFrame();
        LogFacade.d(logTag2, vid + " onStartAudio, preStart = " + preStarted + ", enable = " + enable);

        if (!enable) {
            return;
        }

        // When audio starts from a pre-start, playback is paused once and the flag is cleared.
        // This happens only when the first-audio-frame feature is enabled.
        if (preStarted) {
            preStarted = false;
            pause();
        }
    }

    public final void clearPendingTasks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 97);
        if (redirector != null) {
            redirector.redirect((short) 97, this);
            return;
        }
        // The focus flag is cleared first, before the start task or the trace report runs.
        hasAudioFocus = false;

        // A pending start task takes priority. The final trace is reported directly only when no
        // task is waiting.
        if (startTask != null) {
            startTask.run();
        } else if (traceReporter != null) {
            traceReporter.reportFinalTrace(isPreloaded, true);
        }

        if (captureListener != null) {
            captureListener.onVideoStartRender();
        }
        // The seek-on-exit uses the start position saved at open, in ms.
        continuePlayCompat.seekOnExit(adPlayedMs);
    }

    /**
     * 开始播放视频
     *
     * @param startPos  起始(绝对)时间（ms）startPos<=0时表示不快进
     * @param endPos    终止(绝对)时间（ms）endPos<=0时表示不截取
     * @param muteAudio 为 true 时关闭广告
     * @param autoStart 重试时是否自动开始播放
     */
    public final void openInternal(long startPos, long endPos, boolean muteAudio, boolean autoStart) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 68);
        if (redirector != null) {
            redirector.redirect((short) 68, this, Long.valueOf(startPos), Long.valueOf(endPos), Boolean.valueOf(muteAudio),
                    Boolean.valueOf(autoStart));
            return;
        }
        LogFacade.i(logTag2, "open startPos:" + startPos + " endPos:" + endPos + " autoStart:" + autoStart);
        // The flag is set before any early return, so it stays true even when the open gives up.
        hasAudioFocus = true;

        Services.instance();
        AppStartService appStartService = Services.get(AppStartService.class);
        if (appStartService != null) {
            appStartService.initBootTasks();
        }

        // Muting turns ads off outright. Otherwise the ad flag follows both the SDK switch and
        // adOn.
        if (muteAudio) {
            PlayerNativeUtils.AdConfig2.setAdOn(false);
        } else {
            // 处理广告
            updateAudioEnable();
        }

        // 重置倍速
        setPlaySpeedRatio(1.0f);

        // In the inited state, a negative start or a live stream plays from 0, and an end of 0 or
        // less disables clipping. For example, (-5, -1) on a VOD gives start 0 and end 0.
        if (inInitedState()) {
            long start = startPos < 0 || isLive ? 0 : startPos;
            setListeners();
            adPlayedMs = start;
            this.endPos = endPos <= 0 ? 0 : endPos;
            playState = 2;

            // A successful open clears the retry count, so a later failure gets its one retry
            // again.
            perfomOpenVideo();
            retryCount = 0;
        } else {
            LogFacade.e(logTag2, "onError: InInitedState: false, mMediaPlayerStatus=" + playState);
            // A second failure in a row gives up. The error is posted only when a callback exists
            // or no params are set. 112056 is used as both the error code and the extra code.
            if (retryCount >= 1) {
                if (captureListener != null || videoParams == null) {
                    postToMain(new Runnable() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17466, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, VideoPlayManager.this);
                            }
                        }

                        @Override
                        public void run() {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17466, (short) 2);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 2, this);
                                return;
                            }
                            if (accessCallback(VideoPlayManager.this) != null) {
                                accessCallback(VideoPlayManager.this)
                                        .onVideoStop(112056, 112056, "视频播放错误，请重试");
                            }
                        }
                    });
                }
                return;
            }
            // 只重试一次：重新设置参数后再打开
            VideoParams params = videoParams;
            if (params != null) {
                params.setIgnoreSameVid(true);
                setVideoParams(videoParams);
                retryCount++;

                long start = startPos;
                if (start < 0 || isLive) {
                    start = 0;
                }
                // The open is skipped in state 7, but an autoStart start still runs.
                if (playState != 7) {
                    open(start);
                }
                if (autoStart) {
                    start();
                }
            }
        }
    }

    public final void postToMain(Runnable runnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, runnable);
            return;
        }
        // Runnables posted here and below run in post order on the main handler. The delayed form
        // waits at least delayMs.
        mainHandler.post(runnable);
    }

    public final void postToMainDelayed(Runnable runnable, long delayMs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, runnable, Long.valueOf(delayMs)});
            return;
        }
        mainHandler.postDelayed(runnable, delayMs);
    }
}
