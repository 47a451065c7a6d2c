package com.tencent.news.video;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.qnplayer.tvk.PlaybackInfoSource;
import com.tencent.news.qnplayer.tvk.TvkMediaPlayerWrapper;
import com.tencent.news.qnplayer.tvk.TvkPlayerFactoryProvider;
import com.tencent.news.qnplayer.tvk.TvkPlayerListener;
import com.tencent.news.qnplayer.tvk.TvkVideoLifeObservers;
import com.tencent.news.qnplayer.tvk.definition.TvkDefinitionList;
import com.tencent.news.rose.view.ResultCallback;
import com.tencent.news.tad.business.manager.AdSwitchApi;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.video.api.VideoPlayerApi;
import com.tencent.news.video.behavior.ContinuePlayCompat;
import com.tencent.news.video.manager.ScreenCaptureController;
import com.tencent.news.video.trace.PlayerPerfTrace;
import com.tencent.news.video.trace.VideoTrace;
import com.tencent.news.video.trace.VideoTraceCallback;
import com.tencent.news.video.videointerface.AdStateListener;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.renews.network.netstatus.NetStatusListener;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.regex.Pattern;
import android.text.TextUtils;
import com.tencent.ads.tvkbridge.logic.TVKAdManagerExKt;
import com.tencent.news.log.LogFacade;
import com.tencent.news.pay.service.CpVipHelper;
import com.tencent.news.qnplayer.TextHolder;
import com.tencent.news.qnplayer.tvk.TvkPlayerListenerRegistry;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.listitem.ListItemUtils2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.utils.TvkUserInfoBuilder;
import com.tencent.news.video.utils.VideoSdkHelper;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;
import com.tencent.news.autoreport.ReportEvent2;
import com.tencent.news.qnplayer.tvk.definition.DefinitionUtils;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.trace.PlayerBlockLog;
import com.tencent.news.video.utils.VideoAuthChecker;
import com.tencent.news.video.utils.VideoErrorMessages;
import com.tencent.news.video.view.coverview.ErrorCodeChecker;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import java.util.Locale;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import com.tencent.news.debug.VideoDebugApiProxy;
import com.tencent.news.kkvideo.utils.WatchHistoryUtils;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.video.utils.VideoDefinitionUtils;
import com.tencent.news.vip.api.interfaces.ColumnPayApi;
import com.tencent.news.vip.api.interfaces.ColumnStateApi;
import com.tencent.qqlive.tvkplayer.api.TVKVideoFrameBuffer;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.news.qnplayer.so.SoLoader;
import com.tencent.news.tad.business.utils.AdVideoController;
import com.tencent.news.ui.listitem.view.videoextra.IpEntryHelper;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.video.misc.VideoP2pConfig;
import com.tencent.news.video.utils.VideoNavigator;
import com.tencent.news.video.view.logo.LogoParams;
import com.tencent.news.video.vinfo.VideoInfoHelper;
import com.tencent.qqlive.tvkplayer.api.asset.TVKUrlAsset;
import java.util.Map;
import androidx.annotation.NonNull;
import com.tencent.news.system.RequestAudioAtWorkThreadException;
import com.tencent.news.framework.entry.KingCardStatus;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.thumbplayer.libloader.TPLibraryLoader;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.appstart.AppStartService;
import com.tencent.news.autoreport.DTVideoPlayType;
import com.tencent.news.autoreport.TNVideoContentType;
import com.tencent.news.autoreport.TNVideoEntity;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs;
import com.tencent.news.qnplayer.ResetScene;
import com.tencent.news.qnplayer.VideoPlayerListener;
import com.tencent.news.ui.videopage.floatvideo.NewsDetailPlayInterceptorKt;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.DeviceType;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.video.player.bridge.PlayerNativeUtils;
import com.tencent.qqlive.tvkplayer.api.ITVKLogListener;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.news.autoreport.VideoAutoReporter;
import com.tencent.news.model.pojo.video.OfflineVideoParam;
import com.tencent.news.qnplayer.tvk.TvkVideoInfoHelper;
import com.tencent.news.qnplayer.tvk.wrapper.SceneParamsKt;
import com.tencent.news.so.P2PSoManager;
import com.tencent.news.so.VideoSoManager2;
import com.tencent.news.so.VideoSoStore;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.video.downloadproxy.DownloadProxyBiz;
import com.tencent.news.video.manager.VideoOpenParam;
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetBase;
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetFactory;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOfflineVodVidAsset;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodVidAsset;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.news.qnplayer.MediaInfo;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.renews.network.netstatus.NetworkStatus;
import java.lang.ref.WeakReference;

/**
 * 功能类：与播放器交互
 */
public class VideoPlayManager implements VideoPlayerApi {

    /**
     * Counter shared by every manager. Each constructor appends the current value to its log tag
     * and then increments it, so the first manager logs as VideoPlayManager-1 and the next as
     * VideoPlayManager-2.
     */
    public static int instanceCount;

    // 机型黑名单，key 为大写的机型名
    public static HashMap<String, String> blackList;
    /**
     * Set once the first manager has been built by createManager or preload. Until then
     * PlayerPerfTrace.reportCreate is told, through !firstCreated, that this creation is the first
     * one in the process.
     */
    public static boolean firstCreated;
    /**
     * Mute value last applied by applyMute on any manager, shared across instances. It stays null
     * until some manager past states 1 and 6 has had mute applied. The focus-gain handler reads it
     * through getCachedFlag.
     */
    public static Boolean cachedFlag;
    /**
     * reportFormat matches this against the whole play URL; a match labels an HLS stream hls_new
     * instead of hls. For example, a URL containing "seg.2.ts.m3u8" matches: word characters, a
     * dot, digits, then ".ts.m3u8", with anything before or after.
     */
    public static Pattern m3u8SegmentPattern;
    // 播放器核心
    public TVKPlayerVideoInfo playerVideoInfo;

    /**
     * Parameters of the current video, set by setVideoParams and cleared by clearVideoInfo or
     * onRecycle's path. perfomOpenVideo, getDtPlayType, buildVideoEntity and setupAdMode read it
     * without a null check, so they need it set first.
     */
    public VideoParams videoParams;

    /**
     * 当前所播放的key
     */
    public String vid;
    public String videoUrl;
    public String videoTitle;
    public String channelId;
    public String coverUrl;
    public ResultCallback resultCallback;
    /**
     * UI-side controller of the current view. attachVideoPlayController sets it and derives
     * coverController from it. Most callers check it for null, and startPlayback returns early
     * without one.
     */
    @Nullable
    public PlayController controller;
    /**
     * 音频管理器
     */
    public AudioManager audioManager;
    /**
     * Created by the first requestAudioFocus call and reused afterwards. As a result
     * abandonAudioFocus and release abandon the same listener that was registered.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * Timing and parameter trace of the current video. setVideoParams2 creates a new one for each
     * video, so it is null before the first video is set. reportFormat and reportPreloadType use
     * it unchecked and so need a video to have been set.
     */
    public VideoTrace traceReporter;

    /**
     * The controller's TVK holder, kept in step with controller by attachVideoPlayController.
     * onInfo hands it every info code, and onPermissionTimeout notifies it first.
     */
    @Nullable
    public com.tencent.news.qnplayer.tvk.TvkPlayerListener coverController;
    @Nullable
    public VideoPlayerCallback videoPlayerCallback;

    public VideoTraceCallback traceConfig;
    public boolean isReleased;
    public PlayTask playTask;
    public TVKUserInfo userInfo;

    /**
     * Gets onAdStart from onPreAdPrepared and onAdStop from onPreAdFinish. onRecycle clears it.
     */
    @Nullable
    public AdStateListener adPlayListener;

    /**
     * Created but not acquired in init, through acquireWakeLock(Context). It is acquired when
     * startPlayback really starts the player and the permission check passes, and released by
     * pause in state 4, by resetStateWithScene and by release.
     */
    public PowerManager.WakeLock wakeLock;
    @Nullable
    public String playId;
    /**
     * Definitions the current stream offers. dealNetVideoInfo rebuilds it from the player's net
     * video info and excludes fhd when the params do not support it; the controller gets it as its
     * playlist.
     */
    public TvkDefinitionList definitionList;
    public boolean pendingStart;

    /**
     * Kept only to create the wake lock; release sets it to null.
     */
    public PowerManager powerManager;

    /**
     * The constructor replaces this default with "VideoPlayManager-" plus the shared counter, so
     * log lines from several managers can be told apart.
     */
    @Nullable
    public String logTag;
    public boolean isPaused;
    public boolean isStopped;

    /** 播放器状态 **/
    public int playState;
    public boolean isPrepared;
    /***
     * 是否是直播
     */
    public boolean isLive;

    /**
     * playLog记录
     */
    public VideoReportInfo reportInfo;
    public String reportVid;
    public String reportPageId;
    /**
     * Errors report the time elapsed since this timestamp as boss_video_prepared_time. The error
     * report, onVideoPrepared, onPreAdPrepared and stop all reset it to 0, so the elapsed time is
     * reported at most once.
     */
    public long playStartTime;
    /**
     * Gate for handing a screen capture to the host. Both capture callbacks do nothing for the
     * host unless it is true, and they clear it once they have delivered a result.
     */
    public boolean shouldResume;
    public boolean isAudioFocusGranted;

    /**
     * startPlayback clears it. While it is false, a capture that throws in getVideoFrame shows the
     * loading view before reporting a null bitmap.
     */
    public boolean isAudioFocusHeld;
    public Boolean cachedPlayable;
    /**
     * Screen-capture helper created in the constructor. onVideoPrepared attaches each prepared
     * player to it, and stop and release release it.
     */
    public ScreenCaptureController frameCapturer;

    /**
     * Start position of the current open: openInternal stores the clamped start here.
     * clearPendingTasks passes it to continuePlayCompat.seekOnExit, and resetStateWithScene zeroes
     * it.
     */
    public long adPlayedMs;

    /** 视频截取 **/
    public long endPos;

    /**
     * startPlayback sets it when a start is asked for; pause, stop and resetStateWithScene clear
     * it. onVideoPrepared, onPreAdPrepared and onPostrollAdPrepared read it to decide whether the
     * start was already requested.
     */
    public boolean isAudioFocused;
    /**
     * Passed to controller.checkPermission in startPlayback. When the permission is granted later,
     * it acquires the wake lock.
     */
    public PermissionRequest2.PermissionCallback permissionCallback;

    /**
     * Guard shared by the focus calls: requestAudioFocus returns early while it is true, and
     * abandonAudioFocus returns early while it is false. openInternal sets it; startPlayback,
     * clearPendingTasks, resetStateWithScene and the focus-loss handler clear it. onVideoFrameOut
     * posts startTask only while it is true.
     */
    public boolean hasAudioFocus;
    /**
     * Passed to the trace's reportFinish and then cleared. Later finish reports therefore see
     * false unless setSurfaceReady sets it again.
     */
    public boolean surfaceReady;

    /**
     * Handler on the main looper. postToMain, postToMainDelayed and removeDelayedTask all go
     * through it, so resetStateWithScene can drop every pending callback and message in one call.
     */
    public Handler mainHandler;
    /**
     * When set, PlayTask pauses the player instead of animating the cover, and clears it.
     * onVideoPrepared passes it to startPlayback as the pre-start flag. Info code 21 skips its
     * buffering handling while it is set.
     */
    public boolean playerReady;
    public boolean isCompleted;
    public boolean isBuffering;
    public float playSpeed;
    /**
     * When true, onCompletion only tells the controller that the pass completed and skips
     * onCompletion3. State, vid and listeners are then not reset between loops.
     */
    public boolean isLooping;

    /** 广告标记**/
    public boolean adOn;
    public int replayCount;
    /**
     * Read in onInfo to hold back definition toasts. Codes 43 and 44 clear it instead of showing a
     * toast, and code 46 shows no please-wait toast while it is set.
     */
    public boolean muted;
    public int bufferPercent;
    /**
     * Holds this manager only weakly. init registers it with the shared NetStatusManager, and
     * release removes it.
     */
    public NetStatusListener netStatusListener;
    public boolean netListenerRegistered;
    /**
     * Registry returned by getInnerTvkVideoLifeObserver. dealNetVideoInfo forwards the net video
     * info of the current player to it.
     */
    public TvkVideoLifeObservers lifeObservers;

    /**
     * Set to the global application in the constructor and nulled by release. perfomOpenVideo and
     * openByUrl skip openMediaPlayer while it is null.
     */
    public Context mContext;

    /**
     * Created once per manager in the constructor and kept until release. The callbacks compare
     * their player argument with it, which drops events from a player that is no longer current.
     */
    public ITVKMediaPlayer mediaPlayer;

    /**
     * Wrapper around mediaPlayer that getTvkPlayer returns.
     */
    public com.tencent.news.qnplayer.tvk.PlaybackInfoSource tvkPlayer;

    /**
     * Continue-play helper. perfomOpenVideo lets it prepare the start position, onVideoPrepared
     * asks it to seek on enter, and clearPendingTasks asks it to seek on exit.
     */
    public ContinuePlayCompat continuePlayCompat;

    static {
        // Shared static state is built here unless a redirector takes over: the counter starts at
        // 1, the black list gets its upper-cased model keys with empty values, flags are cleared
        // and the HLS segment pattern is compiled once.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 237);
        if (redirector != null) {
            redirector.redirect((short) 237);
        } else {
            instanceCount = 1;
            blackList = new HashMap<>();
            VideoPlayManager.blackList.put("N1T", "");
            VideoPlayManager.blackList.put("N1W", "");
            VideoPlayManager.blackList.put("X909T", "");
            VideoPlayManager.blackList.put("X909", "");
            VideoPlayManager.blackList.put("GT-I950", "");
            new ArrayDeque<>();
            firstCreated = false;
            cachedFlag = null;
            m3u8SegmentPattern = Pattern.compile(".*\\w+\\.\\d+\\.ts\\.m3u8.*");
        }
    }

    /**
     * Sets each flag to its starting value, then creates the TVK media player through the proxy
     * factory on the given looper and wraps it. getInstance and preload pass null for the looper.
     * Player listeners are not registered here; setListeners does that on each open. The manager
     * starts in state 0, which stop treats as having nothing to stop.
     */
    public VideoPlayManager(Looper looper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, looper);
            return;
        }
        logTag = "VideoPlayManager";
        isPaused = false;
        isStopped = false;
        playState = 0;
        isPrepared = false;
        isLive = false;
        reportInfo = new VideoReportInfo();
        reportVid = "";
        reportPageId = "";
        playStartTime = 0L;
        shouldResume = false;
        isAudioFocusGranted = false;
        isAudioFocusHeld = false;
        cachedPlayable = null;
        frameCapturer = null;
        adPlayedMs = 0L;
        endPos = 0L;
        isAudioFocused = false;
        permissionCallback = new PermissionRequest2.PermissionCallback() {
            {
                IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(17450, (short) 1);
                if (callbackRedirector != null) {
                    callbackRedirector.redirect((short) 1, this, VideoPlayManager.this);
                }
            }

            @Override
            public void onPermissionGrant(Context context, int requestCode) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17450, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, context, requestCode);
                    return;
                }
                VideoPlayManager.this.acquireWakeLock();
            }
        };
        // Starts true, so a requestAudioFocus call returns early until something clears the flag;
        // startPlayback clears it before its own request.
        hasAudioFocus = true;
        surfaceReady = true;
        mainHandler = new Handler(Looper.getMainLooper());
        playerReady = false;
        isCompleted = false;
        isBuffering = false;
        playSpeed = 1.0F;
        isLooping = false;
        adOn = true;
        replayCount = 0;
        muted = false;
        bufferPercent = 0;
        netStatusListener = new NetworkChangeListener(this);
        netListenerRegistered = false;
        lifeObservers = new TvkVideoLifeObservers();
        // Post-increment: this manager takes the current count and the next manager gets the one
        // after it.
        logTag = "VideoPlayManager-" + instanceCount++;
        mContext = AppUtil.getGlobalApplication();
        mediaPlayer = TvkPlayerFactoryProvider.getProxyFactory().createMediaPlayer(mContext, null, looper);
        tvkPlayer = new TvkMediaPlayerWrapper(mediaPlayer);
        playState = 0;
        frameCapturer = new ScreenCaptureController(false, this);
        continuePlayCompat = new ContinuePlayCompat(logTag, this);
    }

    /**
     * Builds a manager, reports how long construction took and whether it was the first in the
     * process, and then runs init for the wake lock, network listener and audio manager. A manager
     * built directly with the constructor skips init, and then requestAudioFocus has no audio
     * manager to use.
     */
    public static VideoPlayManager createManager(Looper looper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 2);
        if (redirector != null) {
            return (VideoPlayManager) redirector.redirect((short) 2, looper);
        }
        long t = System.currentTimeMillis();
        VideoPlayManager playManager = new VideoPlayManager(looper);
        PlayerPerfTrace.reportCreate(System.currentTimeMillis() - t, !firstCreated, true);
        if (!firstCreated) {
            firstCreated = true;
        }
        playManager.init();
        return playManager;
    }

    /**
     * Warms up the player stack when PlayerPerfTrace allows it. It builds a throwaway manager with
     * no looper, releases it at once and reports creation time like createManager. init is never
     * run, so release has only the capturer, player and network listener to tear down. It ends in
     * state 7, so the debug check in finalize stays quiet.
     */
    @WorkerThread
    public static void preload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1);
            return;
        }
        if (PlayerPerfTrace.canPreload()) {
            long t = System.currentTimeMillis();
            VideoPlayManager playManager = new VideoPlayManager(null);
            playManager.release();
            PlayerPerfTrace.reportCreate(System.currentTimeMillis() - t, !firstCreated, true);
            if (!firstCreated) {
                firstCreated = true;
            }
        }
    }

    /**
     * The static accessors from here on let the inner classes and callbacks read and write this
     * manager's fields. Each one defers to a redirector when one is returned.
     */
    public static boolean getPlayerReady(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 197);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 197, playManager);
        }
        return playManager.playerReady;
    }

    public static VideoTrace getTraceSession(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 210);
        if (redirector != null) {
            return (VideoTrace) redirector.redirect((short) 210, playManager);
        }
        return playManager.traceReporter;
    }

    public static boolean getLive(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 211);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 211, playManager);
        }
        return playManager.isLive;
    }

    public static boolean getMuted(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 212);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 212, playManager);
        }
        return playManager.muted;
    }

    /**
     * The setters in this group return the value they store, so a caller can assign and test in
     * one expression.
     */
    public static boolean setMuted(VideoPlayManager playManager, boolean muted) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 213);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 213, playManager, muted);
        }
        playManager.muted = muted;
        return muted;
    }

    public static String getReportPageId(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 214);
        if (redirector != null) {
            return (String) redirector.redirect((short) 214, playManager);
        }
        return playManager.reportPageId;
    }

    public static PlayController getPlayStateCallback(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 185);
        if (redirector != null) {
            return (PlayController) redirector.redirect((short) 185, playManager);
        }
        return playManager.controller;
    }

    /**
     * Runs clearPendingTasks on the manager; onInfo reaches it for info code 62.
     */
    public static void resetPlayerState(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 215);
        if (redirector != null) {
            redirector.redirect((short) 215, playManager);
            return;
        }
        playManager.clearPendingTasks();
    }

    /**
     * Runs onStartAudio on the manager; onInfo reaches it for info code 63.
     */
    public static void updatePlayerState(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 216);
        if (redirector != null) {
            redirector.redirect((short) 216, playManager);
            return;
        }
        playManager.onStartAudio();
    }

    public static boolean getShouldResume(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 217);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 217, playManager);
        }
        return playManager.shouldResume;
    }

    public static boolean setShouldResume(VideoPlayManager playManager, boolean resumeFlag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 218);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 218, playManager, resumeFlag);
        }
        playManager.shouldResume = resumeFlag;
        return resumeFlag;
    }

    public static String getChannelId(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 219);
        if (redirector != null) {
            return (String) redirector.redirect((short) 219, playManager);
        }
        return playManager.channelId;
    }

    public static String getVideoTitle(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 220);
        if (redirector != null) {
            return (String) redirector.redirect((short) 220, playManager);
        }
        return playManager.videoTitle;
    }

    public static String getCoverUrl(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 221);
        if (redirector != null) {
            return (String) redirector.redirect((short) 221, playManager);
        }
        return playManager.coverUrl;
    }

    /**
     * Runs resetToIdle, which drops all pending main-thread work and clears vid and video info.
     * onError and onPermissionTimeout use it.
     */
    public static void refreshPlayback(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 222);
        if (redirector != null) {
            redirector.redirect((short) 222, playManager);
            return;
        }
        playManager.resetToIdle();
    }

    /**
     * Runs reportAutoPlayer, which unbinds the player from VideoAutoReporter; the error handler
     * calls it last.
     */
    public static void releaseResources(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 223);
        if (redirector != null) {
            redirector.redirect((short) 223, playManager);
            return;
        }
        playManager.reportAutoPlayer();
    }

    public static VideoReportInfo getReportInfo(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 224);
        if (redirector != null) {
            return (VideoReportInfo) redirector.redirect((short) 224, playManager);
        }
        return playManager.reportInfo;
    }

    public static TvkDefinitionList getDefinition(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 227);
        if (redirector != null) {
            return (TvkDefinitionList) redirector.redirect((short) 227, playManager);
        }
        return playManager.definitionList;
    }

    public static TvkDefinitionList setDefinition(VideoPlayManager playManager,
            TvkDefinitionList definitionList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 225);
        if (redirector != null) {
            return (TvkDefinitionList) redirector.redirect((short) 225, playManager, definitionList);
        }
        playManager.definitionList = definitionList;
        return definitionList;
    }

    public static String getVideoId(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 186);
        if (redirector != null) {
            return (String) redirector.redirect((short) 186, playManager);
        }
        return playManager.vid;
    }

    public static String getPlayId(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 229);
        if (redirector != null) {
            return (String) redirector.redirect((short) 229, playManager);
        }
        return playManager.playId;
    }

    public static String setPlayId(VideoPlayManager playManager, String playId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 226);
        if (redirector != null) {
            return (String) redirector.redirect((short) 226, playManager, playId);
        }
        playManager.playId = playId;
        return playId;
    }

    /**
     * Runs checkFhdDefinition; dealNetVideoInfo calls it only while the remote switch is off.
     */
    public static void finishPlayback(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 228);
        if (redirector != null) {
            redirector.redirect((short) 228, playManager);
            return;
        }
        playManager.checkFhdDefinition();
    }

    public static boolean setPlayerReady(VideoPlayManager playManager, boolean ready) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 236);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 236, playManager, ready);
        }
        playManager.playerReady = ready;
        return ready;
    }

    public static int getBufferPercent(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 230);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 230, playManager);
        }
        return playManager.bufferPercent;
    }

    public static boolean setAudioFocus(VideoPlayManager playManager, boolean focus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 231);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 231, playManager, focus);
        }
        playManager.hasAudioFocus = focus;
        return focus;
    }

    public static boolean getSurfaceReady(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 232);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 232, playManager);
        }
        return playManager.surfaceReady;
    }

    public static boolean setSurfaceReady(VideoPlayManager playManager, boolean ready) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 233);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 233, playManager, ready);
        }
        playManager.surfaceReady = ready;
        return ready;
    }

    public static AdStateListener getVideoCallback(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 234);
        if (redirector != null) {
            return (AdStateListener) redirector.redirect((short) 234, playManager);
        }
        return playManager.adPlayListener;
    }

    public static String setVideoUrl(VideoPlayManager playManager, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 235);
        if (redirector != null) {
            return (String) redirector.redirect((short) 235, playManager, url);
        }
        playManager.videoUrl = url;
        return url;
    }

    public static Boolean setCachedPlayable(VideoPlayManager playManager, Boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 187);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 187, playManager, flag);
        }
        playManager.cachedPlayable = flag;
        return flag;
    }

    /**
     * Runs isActivityResumed; the focus-gain handler resumes playback only when this is true.
     */
    public static boolean checkPlaybackActive(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 188);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 188, playManager);
        }
        return playManager.isActivityResumed();
    }

    public static boolean setPendingStart(VideoPlayManager playManager, boolean isPending) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 189);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 189, playManager, isPending);
        }
        playManager.pendingStart = isPending;
        return isPending;
    }

    /**
     * Returns the mute value last applied by applyMute on any manager, or null if none has been
     * applied yet.
     */
    public static Boolean getCachedFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 190);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 190);
        }
        return cachedFlag;
    }

    public static TvkPlayerListener getTvkController(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 191);
        if (redirector != null) {
            return (TvkPlayerListener) redirector.redirect((short) 191, playManager);
        }
        return playManager.coverController;
    }

    /**
     * Builds and initializes a new manager with no looper on every call, through createManager;
     * the result is not cached.
     */
    @UiThread
    public static VideoPlayManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 3);
        if (redirector != null) {
            return (VideoPlayManager) redirector.redirect((short) 3);
        }
        return createManager(null);
    }

    /**
     * Returns the ad switch's isAdItem verdict for the item. checkAdSwitch calls this through
     * Services.safeGet.
     */
    public static Boolean canPlayItem(Item item, AdSwitchApi adSwitchApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 179);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 179, item, adSwitchApi);
        }
        return adSwitchApi.isAdItem(item);
    }

    /**
     * Passes the current videoParams, which may still be unset, together with the trace to
     * VideoDebugApiProxy.
     */
    private void logTraceSession(VideoTrace trace) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 180);
        if (redirector != null) {
            redirector.redirect((short) 180, this, trace);
            return;
        }
        VideoDebugApiProxy.reportParamsTrace(videoParams, trace);
    }

    /**
     * Re-runs updateVideoReportInfo with the same arguments. updateVideoReportInfo posts this 200
     * ms later while reportInfo has no DT item parameters yet.
     */
    private void dispatchReportInfo(Item item, boolean isStart, boolean isEnd) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 181);
        if (redirector != null) {
            redirector.redirect((short) 181, new Object[]{this, item, Boolean.valueOf(isStart), Boolean.valueOf(isEnd)});
            return;
        }
        updateVideoReportInfo(item, isStart, isEnd);
    }

    public static TVKPlayerVideoInfo getPlayerVideoInfo(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 199);
        if (redirector != null) {
            return (TVKPlayerVideoInfo) redirector.redirect((short) 199, playManager);
        }
        return playManager.playerVideoInfo;
    }

    public static TVKUserInfo getUserInfo(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 198);
        if (redirector != null) {
            return (TVKUserInfo) redirector.redirect((short) 198, playManager);
        }
        return playManager.userInfo;
    }

    public static TVKPlayerVideoInfo setPlayerVideoInfo(VideoPlayManager playManager, TVKPlayerVideoInfo playerInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 206);
        if (redirector != null) {
            return (TVKPlayerVideoInfo) redirector.redirect((short) 206, playManager, playerInfo);
        }
        playManager.playerVideoInfo = playerInfo;
        return playerInfo;
    }

    public static String getReportVid(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 200);
        if (redirector != null) {
            return (String) redirector.redirect((short) 200, playManager);
        }
        return playManager.reportVid;
    }

    public static String getLogTag(VideoPlayManager playManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 184);
        if (redirector != null) {
            return (String) redirector.redirect((short) 184, playManager);
        }
        return playManager.logTag;
    }

    @Nullable
    public com.tencent.news.video.videointerface.VideoPlayerCallback captureListener;

    /**
     * Task that finishes a start. Each startPlayback creates or refreshes it, onVideoFrameOut
     * posts it once per start, clearPendingTasks runs it directly and stop removes it from the
     * handler. resetStateWithScene drops it.
     */
    public PlayTask startTask;
    public TvkDefinitionList definition4;

    public String logTag2;
    /**
     * Set by seekTo2 while a seek is in flight. onSeekComplete for the current player, stop and
     * the resets clear it.
     */
    public boolean isAdPlaying;

    /**
     * Definition label last chosen for display. getDefinition and autoSwitchDefinition store it,
     * onNetVideoInfo reports it alongside the stream info, and resetStateWithScene clears it to an
     * empty string.
     */
    public String definition3;

    public String definition2;
    /**
     * Mute value last passed to setOutputMute(boolean, boolean). While it is true, startPlayback
     * does not request audio focus. resetStateWithScene clears it.
     */
    public boolean isPaused2;

    /**
     * getVideoFrame(true) sets it and startPlayback clears it. A capture that throws reports a
     * null bitmap to the host only while it is true, and clears it.
     */
    public boolean isFullScreen;
    /***
     * 是否是离线视频
     */
    public boolean isLive2;
    public Boolean audioFocusGranted2;

    /**
     * Set by switchDefinition, autoSwitchDefinition, restartPlayback and onSkipAd; startPlayback
     * and resetStateWithScene clear it. It is passed to the loading and cover calls.
     * onVideoPreparing shows the player controls only while it is false, and otherwise calls
     * resumeIfVisible.
     */
    public boolean definitionChanged;

    // 供内部类访问的方法
    public static ScreenCaptureController accessFrameCapturer(VideoPlayManager manager) {
        return manager.frameCapturer;
    }

    public static void accessReuseMediaPlayer(VideoPlayManager manager) {
        manager.onReuse();
    }

    public static long accessPlayStartTime(VideoPlayManager manager) {
        return manager.playStartTime;
    }

    public static void accessOnPlayStateChanged(VideoPlayManager manager, boolean z) {
        manager.startPlayback(z);
    }

    /**
     * Returns playListener, which is the host callback the inner classes notify.
     */
    public static VideoPlayerCallback accessCaptureListener(VideoPlayManager manager) {
        return manager.playListener;
    }

    public static long accessSetPlayStartTime(VideoPlayManager manager, long time) {
        manager.playStartTime = time;
        return time;
    }

    public static boolean accessCheckMediaPlayer(VideoPlayManager manager) {
        return manager.isActivityResumed();
    }

    public static VideoParams accessVideoParams(VideoPlayManager manager) {
        return manager.videoParams;
    }

    public static void accessReleaseBeforePlay(VideoPlayManager manager) {
        manager.reportAutoPlayer();
    }

    public static ITVKMediaPlayer accessMediaPlayer(VideoPlayManager manager) {
        return manager.mediaPlayer;
    }

    public static boolean accessIsAudioFocused(VideoPlayManager manager) {
        return manager.isAudioFocused;
    }

    public static boolean accessDefinitionChanged(VideoPlayManager manager) {
        return manager.definitionChanged;
    }

    public static void accessResetPlayerState(VideoPlayManager manager) {
        resetPlayerState(manager);
    }

    public static String accessAppendTag(VideoPlayManager manager, String text) {
        return manager.appendTag(text);
    }

    /**
     * The manager's log tag followed by the given text.
     */
    public final String appendTag(String text) {
        return logTag + text;
    }

    public static boolean accessIsFullScreen(VideoPlayManager manager) {
        return manager.isFullScreen;
    }

    /**
     * Besides the checks below, stop calls this on every stop, and applyMute calls it for a mute
     * request while playing or under forceMute.
     */
    public void abandonAudioFocus() {
        // Only a manager that holds the focus (requestAudioFocus set it) abandons it.
        if (!hasAudioFocus) {
            LogFacade.warnMessage(logTag, "abandonAudioFocus: false");
            return;
        }
        LogFacade.warnMessage(logTag, "abandonAudioFocus by video");
        // The flag is cleared before abandoning, so a repeated call returns early. The audio
        // manager is asked only when both it and the listener exist, which needs init and an
        // earlier request.
        hasAudioFocus = false;

        // 取消焦点
        if (audioManager != null && audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Points the player at the controller's current video view; without a controller nothing
     * happens.
     */
    public void attachPlayerView() {
        if (mediaPlayer != null && controller != null) {
            mediaPlayer.updatePlayerVideoView(controller.getCurrentVideoView());
        }
    }

    /**
     * Swaps the controller and keeps coverController and the pending startTask's controller in
     * step, so an already posted start task acts on the new controller. Passing null, as onRecycle
     * does, detaches all three.
     */
    public void attachVideoPlayController(@Nullable PlayController controller) {
        this.controller = controller;
        this.coverController = controller == null ? null : controller.getTvkHolder();
        if (startTask != null) {
            this.startTask.weakController = this.controller;
        }
    }

    /**
     * 自动切换清晰度
     */
    public void autoSwitchDefinition(String df) {
        if (df != null) {
            definition3 = df;
            definition2 = df;
            definitionChanged = true;
            try {
                mediaPlayer.switchDefinition(df);
            } catch (IllegalStateException e) {
                // ignore
            }
            start();
        }
    }

    /**
     * False on devices whose upper-cased model name is a key of blackList.
     */
    public boolean canPause() {
        return !inBlackList();
    }

    /**
     * Drops only the video info and the params; vid, state and the player stay. perfomOpenVideo
     * opens nothing until setVideoParams2 has built new video info.
     */
    public void clearVideoInfo() {
        this.playerVideoInfo = null;
        this.videoParams = null;
    }

    /**
     * A null processor or a missing player is ignored, here and in disconnect.
     */
    public void connect(ITVKVideoFxProcessor processor) {
        if (processor != null && mediaPlayer != null) {
            mediaPlayer.connectPostProcessor(processor);
        }
    }

    public void detachPlayerView() {
        if (mediaPlayer != null) {
            mediaPlayer.updatePlayerVideoView(null);
        }
    }

    public void disconnect(ITVKVideoFxProcessor processor) {
        if (processor != null && mediaPlayer != null) {
            mediaPlayer.disconnectPostProcessor(processor);
        }
    }

    /**
     * 调试模式下检查是否在释放前被回收
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Only in debug mode: a manager that is garbage-collected while playState is not 7, the
        // state release() leaves, throws from finalize.
        if (VideoSdkHelper.isDebugMode() && playState != 7) {
            throw new IllegalStateException("videoPlayManager finalize with out release");
        }
    }

    public VideoReportInfo getBossInfo() {
        return reportInfo;
    }

    /**
     * 获取缓冲进度
     */
    public int getBufferPercentage() {
        // Reads the player's value rather than the bufferPercent field, and gives 0 without a
        // player.
        return mediaPlayer != null ? mediaPlayer.getBufferPercent() : 0;
    }

    /**
     * 获取当前清晰度
     */
    public String getCurrentDefinition() {
        // Returns the definition key last set by switchDefinition, dealNetVideoInfo,
        // perfomOpenVideo or checkFhdDefinition. This can differ from the label that getDefinition
        // returns.
        return definition;
    }

    /**
     * 获取清晰度列表
     */
    public TvkDefinitionList getCurrentDefinitionList() {
        return definitionList;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L;
    }


    /**
     * 获取播放器定义 (逻辑定义)
     *
     * @return 逻辑定义(标记)
     */
    public String getDefinition() {
        // Resolution order: a fixed definition in the params wins and is returned without being
        // stored. Otherwise the text of the controller's player event listener is used, falling
        // back to the shared DefinitionStore, and is stored in definition3 before being returned.
        if (videoParams != null && !TextUtils.isEmpty(videoParams.getFixedDefinition())) {
            return videoParams.getFixedDefinition();
        }
        TextHolder holder = controller == null ? null : controller.getPlayerEventListener();
        if (holder == null) {
            holder = DefinitionStore.INSTANCE;
        }
        definition3 = holder.getText();
        return definition3;
    }

    /**
     * 获取播放器状态数据dump信息
     */
    public String getDumpInfo() {
        // Null without a player. Otherwise it is the trace text (empty without a trace), the
        // mute-support flag and the player's stream dump, joined by CRLF line breaks.
        return mediaPlayer != null ? "\r\n#video record: \r\n"
                + (traceReporter != null ? traceReporter.buildTraceText() : "") + "\r\n"
                + "use clip: " + Services.call(VideoFeatureFlags.class).isSupportMute() + "\r\n"
                + mediaPlayer.getStreamDumpInfo() : null;
    }

    /**
     * 获取视频总的时长
     *
     * @return 毫秒
     */
    @Override
    public long getDuration() {
        // Three sources are tried in order: the item's clock string parsed to seconds and scaled
        // to milliseconds; then the report's total duration in seconds times 1000; then, only for
        // non-live video when both gave nothing, the player's own duration. For example, with no
        // item duration and dtVideoTotalDuration 95, the result is 95000. A live video with
        // neither source returns the zero value.
        long duration = 0;
        if (videoParams != null && videoParams.getItem() != null
                && videoParams.getItem().getPlayVideoInfo() != null) {
            String videoDuration = videoParams.getItem().getPlayVideoInfo().getDuration();
            duration = StringUtil.parseClockToSeconds(videoDuration);
        }

        if (duration > 0) {
            return duration * 1000;
        }

        if (reportInfo != null) {
            duration = reportInfo.dtVideoTotalDuration * 1000L;
        }

        if (duration <= 0 && mediaPlayer != null && (!isLive)) {
            duration = mediaPlayer.getDuration();
            return duration;
        }

        return duration;
    }

    /**
     * Returns an empty string without a player, otherwise the player's value for the key.
     */
    @Nullable
    public String getHlsTagInfo(String key) {
        if (mediaPlayer != null) {
            return mediaPlayer.getHlsTagInfo(key);
        }
        return "";
    }

    /**
     * 获取内部Observer
     */
    public TvkPlayerListenerRegistry getInnerTvkVideoLifeObserver() {
        return lifeObservers;
    }

    /**
     * 获取赛事ID
     *
     * @return 赛事ID, 没有时为空字符串
     */
    public String getMatchId() {
        String matchId = videoParams == null ? "" : videoParams.getMatchId();
        return matchId == null ? "" : matchId;
    }

    public int getMediaPlayerStatus() {
        return this.playState;
    }

    @Override
    public float getPlaySpeed() {
        return playSpeedRatio;
    }

    /**
     * 获取播放器状态
     */
    @Override
    public int getPlayerStatus() {
        return this.playState;
    }

    /**
     * 获取插件vid
     */
    public String getPluginVid() {
        return getVid();
    }

    @Nullable
    public Object getRealPlayer() {
        return mediaPlayer;
    }

    /**
     * @return 会员视频可播放的时间
     */
    @Override
    public long getRecordDuration() {
        // Milliseconds the user may actually play. The full getDuration() is returned without
        // params or item, when the free duration is not positive, or when the user has CP VIP
        // access. Otherwise the free seconds are truncated to a whole number and capped by a
        // positive previewDurationSec. Example: free 60 with preview 30 gives 30000; free 60.9
        // with no preview gives 60000.
        final long duration = getDuration();
        final VideoParams videoParams = this.videoParams;
        if (videoParams == null) {
            return duration;
        }

        final Item item = videoParams.getItem();
        if (item == null) {
            return duration;
        }
        final float freeDuration;
        if (ListItemUtils2.isColumnTag(item)) {
            freeDuration = ListItemUtils2.getVideoFreeDuration(item);
        } else {
            freeDuration = item.getVideoFreeDuration();
        }
        if (freeDuration <= 0) {
            return duration;
        }
        if (CpVipHelper.isCpVipAccessible(item)) {
            // 开通了会员，Cp就任意播放
            return duration;
        }

        long previewDurationSec = reportInfo != null ? reportInfo.previewDurationSec : 0;
        if (previewDurationSec > 0) {
            return Math.min((long) freeDuration, previewDurationSec) * 1000;
        }
        return ((long) freeDuration) * 1000;
    }

    /**
     * Returns isAudioFocused, the start-requested flag that startPlayback sets, not the
     * startWhenPrepared field.
     */
    public boolean getStartWhenPrepared() {
        return isAudioFocused;
    }

    @Override
    public String getTagBase() {
        return logTag;
    }

    /**
     * 获取播放器
     */
    @Override
    @Nullable
    public PlaybackInfoSource getTvkPlayer() {
        return tvkPlayer;
    }


    /**
     * 腾讯视频需要的用户信息
     */
    public TVKUserInfo getUserInfo() {
        // Builds fresh user info on every call from the params' cookie provider and VIP flag,
        // using a null provider and no VIP without params. It also caches the result in userInfo,
        // which updateUserInfo's log and onVideoPrepared read afterwards.
        boolean isVipUser = videoParams != null && videoParams.isVipUser();
        userInfo = TvkUserInfoBuilder.buildUserInfo(this.videoParams == null ? null : this.videoParams.getCookieProvider(), isVipUser);
        return userInfo;
    }

    /**
     * Empty until video info exists. After that it is the vid stored in the player video info, or
     * the vid field when that lookup gives null.
     */
    public String getVid() {
        if (playerVideoInfo != null) {
            final String vid = TVKAdManagerExKt.getVid(playerVideoInfo);
            return vid != null ? vid : this.vid;
        }
        return "";
    }

    public void getVideoFrame() {
        getVideoFrame(true);
    }

    public ITVKVideoFxProcessor getVideoFxProcessor() {
        return mediaPlayer == null ? null : mediaPlayer.getVideoFxProcessor();
    }

    /**
     * 获取视频的高度
     */
    @Override
    public int getVideoHeight() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
    }

    @Override
    public VideoParams getVideoParams() {
        return videoParams;
    }

    /**
     * 获取视频的宽度
     */
    @Override
    public int getVideoWidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
    }

    // 当前清晰度
    @Nullable
    public String currentDefinition;
    @Nullable
    public TvkPlayerListener tvkListener;
    @Nullable
    public VideoPlayerCallback videoCallback;
    /**
     * isPlaying counts the manager as playing when this is set and no pre-start is active, even
     * outside state 4.
     */
    public boolean startRequested;

    /**
     * Definition key sent to the player on open and on switch. dealNetVideoInfo replaces it with
     * the stream's current key, and checkFhdDefinition may blank it. checkFhdDefinition needs it
     * to be non-null.
     */
    public String definition;
    public boolean seeking;

    public boolean audioFocusGranted;
    public ScreenCaptureController screenCaptureController;
    public long focusLossTime;

    public boolean isDestroyed;
    public PermissionRequest2.PermissionCallback audioFocusRequest;

    /**
     * startPlayback(true) sets it. stop, resetPreStart, perfomOpenVideo and onStartAudio clear it.
     * While it is set, isPlaying ignores startRequested and onStartAudio may pause the player.
     */
    public boolean preStarted;
    public boolean videoPausedForFocusLoss;
    public boolean pausedByAudioFocusLoss;
    public PlaybackInfoSource playbackInfoSource;

    /**
     * The model is upper-cased before the lookup, so the check does not depend on the case the
     * device reports. A null model never matches.
     */
    public boolean inBlackList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 150);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 150, this);
        }
        String model = DeviceInfoMonitor.getModel();
        if (model != null) {
            HashMap<String, String> map = blackList;
            if (map != null && map.containsKey(model.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * && binds tighter than ||, so this means state 1, or state 6 with video info present.
     * openInternal opens only in these states. For example, stop(false) leaves state 6 with the
     * info kept, so a reopen works, while resetStateWithScene nulls the info and a new
     * setVideoParams is needed.
     */
    public boolean inInitedState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 69);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 69, this);
        }
        int state = playState;
        return state == 1 || state == 6 && playerVideoInfo != null;
    }

    /**
     * State 4 (started by startPlayback) or 5 (paused, or prepared with no start requested). Info
     * code 22 uses this to pick between hiding the loading view and hiding the controller view.
     */
    public boolean isInPlayBackState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 41);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 41, this);
        }
        int state = playState;
        return state == 5 || state == 4;
    }

    public boolean isLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 119);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 119, this);
        }
        return isLive;
    }

    public boolean isOutputMute() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 84);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 84, this);
        }
        ITVKMediaPlayer player = mediaPlayer;
        return player != null && player.getOutputMute();
    }

    /**
     * Returns stoppedByFocusLoss, which a full focus loss sets while non-ad content plays, not
     * pausedByFocusLoss.
     */
    public boolean isPausedByAudioFocusLoss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 28);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 28, this);
        }
        return stoppedByFocusLoss;
    }

    /**
     * && binds first: playing means state 4, or startRequested set while preStarted is false.
     */
    @Override
    public boolean isPlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 147);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 147, this);
        }
        return playState == 4 || startRequested && !preStarted;
    }

    @Override
    public boolean isPlayingAD() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 148);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 148, this);
        }
        return TVKAdManagerExKt.isPlayingAD(mediaPlayer);
    }

    public boolean isPreStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        return preStarted;
    }

    /**
     * release is the only method shown that sets state 7, and release returns early once the
     * manager is there.
     */
    @Override
    public boolean isReleased() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 78);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 78, this);
        }
        return playState == 7;
    }

    public boolean isSeeking() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 54);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 54, this);
        }
        return seeking;
    }

    /**
     * Returns pausedByFocusLoss, which a transient focus loss sets while non-ad content plays.
     */
    public boolean isVideoPausedForAudioFocusLose() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 30);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 30, this);
        }
        return pausedByFocusLoss;
    }

    /**
     * The host listener is asked first. When there is no listener or it returns false, the
     * controller is moved to state 3001.
     */
    @Override
    public void onAdExitFullScreenClick(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 107);
        if (redirector != null) {
            redirector.redirect((short) 107, this, player);
            return;
        }
        VideoPlayerCallback callback = playListener;
        if (callback == null || !callback.onAdExitFullScreenClick(this)) {
            PlayController playController = controller;
            if (playController != null) {
                playController.setState(3001);
            }
        }
    }

    /**
     * Moves the controller to state 3002; without a controller nothing happens.
     */
    @Override
    public void onAdFullScreenClick(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 106);
        if (redirector != null) {
            redirector.redirect((short) 106, this, player);
            return;
        }
        PlayController playController = controller;
        if (playController != null) {
            playController.setState(3002);
        }
    }

    /**
     * A return click stops playback through stop(), which also resets to idle and sends the host
     * onVideoStop.
     */
    @Override
    public void onAdReturnClick(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 105);
        if (redirector != null) {
            redirector.redirect((short) 105, this, player);
            return;
        }
        stop();
    }

    /**
     * A skip needs a controller. When the controller reports that video auth is needed, onSkipAd
     * runs only after the auth check succeeds, and a cancel does nothing. Otherwise onSkipAd runs
     * at once.
     */
    @Override
    public void onAdSkipClick(ITVKMediaPlayer player, boolean z, int i1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 114);
        if (redirector != null) {
            redirector.redirect((short) 114, new Object[]{this, player, Boolean.valueOf(z), Integer.valueOf(i1)});
            return;
        }
        PlayController playController = controller;
        if (playController != null) {
            if (playController.needVideoAuth(videoParams, reportInfo)) {
                controller.requestVideoAuth(videoParams, new VideoAuthChecker.Callback() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17455, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, VideoPlayManager.this);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17455, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this);
                            return;
                        }
                        VideoPlayManager.this.onSkipAd();
                    }

                    @Override
                    public void onCancel() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17455, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this);
                        }
                    }
                });
            } else {
                onSkipAd();
            }
        }
    }

    /**
     * The work runs on the main looper and only for the current player, so a completion from a
     * player that has been replaced is dropped. Looping playback only tells the controller that
     * the pass completed; otherwise onCompletion3 stops and resets.
     */
    @Override
    public void onCompletion(ITVKMediaPlayer v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 87);
        if (redirector != null) {
            redirector.redirect((short) 87, this, v);
            return;
        }
        postToMain(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17468, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoPlayManager.this, v);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17468, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                if (v == VideoPlayManager.accessMediaPlayer(VideoPlayManager.this)) {
                    if (VideoPlayManager.this.isLooping) {
                        if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                            VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).onPlayComplete();
                        }
                        return;
                    }
                    VideoPlayManager.this.onCompletion3();
                }
            }
        });
    }

    /**
     * The error codes go into the trace at once. On the main looper, and only for the current
     * player, the error is then reported and logged, and the manager resets to idle. For live
     * errors the controller cannot fix by switching definition, it handles them; the host hears
     * onVideoStop unless that handling consumed the error, and the reporter is unbound. Without a
     * redirector this returns false.
     */
    @Override
    public boolean onError(ITVKMediaPlayer v, TVKError error) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 96);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 96, this, v, error);
        }
        // The fields are read once here and captured by the posted task. whatResult is the module
        // mapped through VideoErrorMessages, extraInt the main code and extraResult the sub code.
        final int whatInt = error.getErrorModule();
        final int extraInt = error.getMainErrorCode();
        final int extraOtherInt = error.getPositionMs();
        final int whatResult = VideoErrorMessages.getErrorModel(whatInt);
        final int extraResult = error.getSubErrorCode();
        VideoTrace trace = traceReporter;
        if (trace != null) {
            trace.reportError(extraInt, extraResult);
        }
        postToMain(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17454, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoPlayManager.this, v, Integer.valueOf(whatResult),
                            Integer.valueOf(extraInt), Integer.valueOf(extraOtherInt), Integer.valueOf(extraResult),
                            error);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17454, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                if (v == VideoPlayManager.accessMediaPlayer(VideoPlayManager.this)) {
                    reportErrorCode(whatResult, extraInt, extraOtherInt, extraResult);

                    String matchId = VideoPlayManager.this.getMatchId();
                    LogUtils.logInfo(VideoPlayManager.getLogTag(VideoPlayManager.this), "onError: error = " + error
                            + " def " + VideoPlayManager.getDefinition(VideoPlayManager.this)
                            + " vid:" + VideoPlayManager.getVideoId(VideoPlayManager.this)
                            + " title:" + VideoPlayManager.getVideoTitle(VideoPlayManager.this)
                            + " cid:" + VideoPlayManager.getChannelId(VideoPlayManager.this)
                            + " pid:" + VideoPlayManager.this.pid + " matchId:" + matchId);
                    String message = VideoErrorMessages.buildErrorMessage(whatResult, extraInt, extraResult);
                    LogFacade.warn(VideoPlayManager.getLogTag(VideoPlayManager.this),
                            "[@VideoPlayManager.onError]what:" + whatResult + "/errcode:" + extraInt);
                    // The log line above is written before this reset clears vid and the video
                    // info.
                    VideoPlayManager.refreshPlayback(VideoPlayManager.this);

                    // True once the controller has dealt with the error; the host's onVideoStop is
                    // then skipped.
                    boolean handleExternally = false;
                    if (VideoPlayManager.this.isLive() && VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null
                            && !VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).canSwitchDefinition(whatResult, extraInt)) {
                        // For model 104 with code 8 (the live has ended) the cover is reset and the
                        // host stop is suppressed. A blocked or restricted error, or one with no message to
                        // show, only sizes the cover and still lets the host stop. Otherwise
                        // progress is updated and the stop is suppressed.
                        if (canRetry(whatResult, extraInt)) {
                            VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).resetCoverState();
                            handleExternally = true;
                        } else if (!shouldShowMessage(matchId, message)) {
                            VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).setCoverSize(whatResult, extraInt);
                        } else {
                            VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).onProgressUpdate(whatResult, extraInt);
                            handleExternally = true;
                        }
                    }

                    if (VideoPlayManager.accessCaptureListener(VideoPlayManager.this) != null && !handleExternally) {
                        VideoPlayManager.accessCaptureListener(VideoPlayManager.this).onVideoStop(whatResult, extraInt, message);
                    }
                    VideoPlayManager.releaseResources(VideoPlayManager.this);
                }
            }

            // Delegates to VideoErrorMessages.isConcurrentLoginLimit with the mapped module and
            // the main code.
            public final boolean canRetry(int whatResult, int extraInt) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17454, (short) 3);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 3,
                            new Object[]{this, Integer.valueOf(whatResult), Integer.valueOf(extraInt)});
                }
                return VideoErrorMessages.isConcurrentLoginLimit(whatResult, extraInt);
            }

            // A message counts only when it is not the default error text and the codes are not
            // one of the 104 or 200 cases that ErrorCodeChecker recognizes for this match id.
            public final boolean shouldShowMessage(String matchId, String message) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17454, (short) 4);
                if (redirector1 != null) {
                    return (Boolean) redirector1.redirect((short) 4, this, matchId, message);
                }
                return !VideoErrorMessages.isDefaultErrorMessage(message)
                        && !ErrorCodeChecker.isErrorCode104(whatResult, extraInt, matchId)
                        && !ErrorCodeChecker.isErrorCode200(whatResult, extraInt, matchId);
            }

            // Sends ev_video_error_code with the article id, type and vid from reportInfo.
            // error_code is the main code, a dot and the sub code, so main code 455 with sub code
            // 3 gives "455.3".
            public final void reportErrorCode(int whatResult, int errorCode, int errorCodeOther, int errorCodeExtra) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17454, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, Integer.valueOf(whatResult), Integer.valueOf(errorCode),
                            Integer.valueOf(errorCodeOther), Integer.valueOf(errorCodeExtra));
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("boss_video_code", "" + whatResult);
                params.put("boss_video_error_code", "" + errorCode);
                params.put("boss_video_error_code_position", "" + errorCodeOther);
                params.put("boss_video_sub_error_code", "" + errorCodeExtra);

                // Prepared time is measured once: playStartTime is zeroed after use, so a second
                // error does not repeat it.
                if (VideoPlayManager.accessPlayStartTime(VideoPlayManager.this) != 0L) {
                    long time = System.currentTimeMillis() - VideoPlayManager.accessPlayStartTime(VideoPlayManager.this);
                    VideoPlayManager.accessSetPlayStartTime(VideoPlayManager.this, 0L);
                    params.put("boss_video_prepared_time", "" + time);
                }
                //错误上报
                new ReportEvent2.ReportEventBuilder()
                        .setId("ev_video_error_code")
                        .putParam("article_id", VideoPlayManager.getReportInfo(VideoPlayManager.this).newsId)
                        .putParam("article_type", VideoPlayManager.getReportInfo(VideoPlayManager.this).articleType)
                        .putParam("video_vid", VideoPlayManager.getReportInfo(VideoPlayManager.this).vid)
                        .putParam("error_code", errorCode + "." + errorCodeExtra)
                        .report();
            }
        });
        return false;
    }

    /**
     * 播放信息回调
     *
     * @param v     回调的播放器
     * @param whatA 信息类型
     * @param extra 信息参数
     */
    @Override
    public boolean onInfo(final ITVKMediaPlayer v, final int whatA, final Object extra) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 90);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 90, new Object[]{this, v, Integer.valueOf(whatA), extra});
        }
        // This switch runs on the calling thread, before anything is posted. Codes 33 and 34
        // bracket the "cgi" timing in the trace, and 33 also finishes the perf session for vid.
        // Codes 53 and 93 pass their extra object to the controller.
        switch (whatA) {
            case 33:
                PlayerPerfTrace.finishSession(vid);
                if (traceReporter != null) {
                    traceReporter.markStart("cgi");
                }
                break;
            case 34:
                if (traceReporter != null) {
                    traceReporter.recordElapsed("cgi");
                }
                break;
            case 53:
                if (controller != null) {
                    controller.onWorkerEvent(extra);
                }
                break;
            case 93:
                if (controller != null) {
                    controller.onWorkerEvent(extra);
                }
                break;
            default:
                break;
        }
        // Every info code goes to the block log, whatever the switch above did.
        PlayerBlockLog.reportBlock(whatA);
        postToMain(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17451, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoPlayManager.this, v, Integer.valueOf(whatA), extra);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17451, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // The main-looper part ignores events from a player that is no longer current, and
                // gives coverController each code before the manager's own handling.
                if (v == VideoPlayManager.accessMediaPlayer(VideoPlayManager.this)) {
                    if (VideoPlayManager.getTvkController(VideoPlayManager.this) != null) {
                        VideoPlayManager.getTvkController(VideoPlayManager.this).onInfo(whatA, extra);
                    }

                    switch (whatA) {
                        // Buffering start. If the player is playing and playerReady is false, the
                        // controller resumes if visible and the trace starts timing the buffer.
                        // For on-demand video with no network, playback is stopped and a made-up
                        // error 10200/112003 goes through onError, so the usual error handling
                        // applies.
                        case 21:
                            if (VideoPlayManager.accessMediaPlayer(VideoPlayManager.this).isPlaying()
                                    && !VideoPlayManager.getPlayerReady(VideoPlayManager.this)) {
                                if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).resumeIfVisible();
                                }
                                if (VideoPlayManager.getTraceSession(VideoPlayManager.this) != null) {
                                    VideoPlayManager.getTraceSession(VideoPlayManager.this).startBuffering();
                                }
                            }
                            VideoPlayManager.this.isLive();
                            if (!VideoPlayManager.getLive(VideoPlayManager.this) && !VideoSdkHelper.isNetworkOnline()) {
                                VideoPlayManager.this.stop();
                                VideoPlayManager.this.onError(v, new TVKError(10200, 112003));
                            }
                            break;
                        // Buffering end: the trace stops timing the buffer. In states 4 and 5 only
                        // the loading view is hidden; in other states the controller view is
                        // hidden.
                        case 22:
                            if (VideoPlayManager.getTraceSession(VideoPlayManager.this) != null) {
                                VideoPlayManager.getTraceSession(VideoPlayManager.this).endBuffering();
                            }
                            if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                                if (VideoPlayManager.this.isInPlayBackState()) {// 播放过程中
                                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).hideLoading();
                                } else {
                                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).hideControllerView();
                                }
                            }
                            break;
                        // extra must be an Integer here. A result of 0 tells the controller that
                        // the switch finished. Any other result shows a please-wait toast naming
                        // the label of targetDefinition, or a generic one when it has no label,
                        // unless muted is set.
                        case 46:
                            int result = (Integer) extra;
                            // 切换成功
                            if (result == 0) {
                                if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).onDefinitionSwitched();
                                }
                            } else if (!VideoPlayManager.getMuted(VideoPlayManager.this)) {
                                String newDef = DefinitionUtils.INSTANCE.getLabel(
                                        VideoPlayManager.this.targetDefinition);
                                String message = TextUtils.isEmpty(newDef) ? "正在切换清晰度，请稍候"
                                        : String.format(Locale.CHINA, "正切换为%s，请稍候", newDef);
                                ToastHelper2.getInstance().showFor(message, 0);
                            }
                            break;
                        // Codes 63 and 62 run onStartAudio and clearPendingTasks through their
                        // static accessors.
                        case 63:
                            VideoPlayManager.updatePlayerState(VideoPlayManager.this);
                            break;
                        case 62:
                            VideoPlayManager.resetPlayerState(VideoPlayManager.this);
                            break;
                        // While muted is set, one switch-result toast is held back and muted is
                        // cleared; otherwise code 44 shows the failure toast and 43 the success
                        // toast.
                        case 44:
                            if (VideoPlayManager.getMuted(VideoPlayManager.this)) {
                                VideoPlayManager.setMuted(VideoPlayManager.this, false);
                                break;
                            }
                            ToastHelper2.getInstance().showShort("清晰度切换失败");
                            break;
                        case 43:
                            if (VideoPlayManager.getMuted(VideoPlayManager.this)) {
                                VideoPlayManager.setMuted(VideoPlayManager.this, false);
                                break;
                            }
                            ToastHelper2.getInstance().showShort("清晰度切换成功");
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Returns true even for codes nothing here handles.
        return true;
    }
    /**
     * playState as the code moves it: 0 after construction, 1 after setVideoParams2, 2 while
     * opening, 3 or 5 after onVideoPrepared (3 when a start was already requested), 4 once
     * startPlayback starts the player, 5 after a pause from 4, 6 after stop or a reset, 7 after
     * release. These constants name 3, 4 and 6.
     */
    protected static final int STATE_PREPARING = 3;
    protected static final int STATE_READY = 4;
    protected static final int STATE_COMPLETE = 6;
    public boolean retryGetUrl;
    /**
     * startPlayback sets it when a start comes in state 5 before the controller's surface is
     * ready. onSurfaceCreated then calls start() and clears it, and stop and resetStateWithScene
     * clear it too.
     */
    public boolean isPausedState;

    /**
     * Reopen attempts made by openInternal when it was not in an opening state. One retry is
     * allowed, a further failure reports error 112056 to the host, and a successful open resets
     * the count to 0.
     */
    public int retryCount;

    /**
     * Gets vid and pid at the end of each setVideoParams2 that passes its checks.
     */
    public ResultCallback playerView;
    public boolean startWhenPrepared;

    /**
     * On-demand info supplies the download type, play URL and backup URLs; any other info is cast
     * to live info and reported with format type 0. The URLs are logged, format and definition are
     * recorded, preview and duration seconds are copied into reportInfo, and the main-looper part
     * is left to dealNetVideoInfo.
     */
    @Override
    public void onNetVideoInfo(ITVKMediaPlayer player, TVKNetVideoInfo netVideoInfo) {
        String url;
        int durationType;
        String[] backupUrls;
        boolean isDownload = false;

        if (netVideoInfo instanceof TVKVodVideoInfo) {
            TVKVodVideoInfo vodVideoInfo = (TVKVodVideoInfo) netVideoInfo;
            // Download type 8 becomes reportFormat's multi-stream flag, which labels the format
            // hls_multi.
            isDownload = (vodVideoInfo.getDownloadType() == 8);
            durationType = vodVideoInfo.getDownloadType();
            backupUrls = vodVideoInfo.getBakPlayUrl();
            url = vodVideoInfo.getPlayUrl();
        } else {
            TVKLiveVideoInfo liveVideoInfo = (TVKLiveVideoInfo) netVideoInfo;
            backupUrls = liveVideoInfo.getBackPlayUrl();
            url = liveVideoInfo.getPlayUrl();
            durationType = 0;
        }

        LogFacade.warnMessage(logTag, "vid: " + vid + " url: " + url);
        if (backupUrls != null) {
            LogFacade.warnMessage(logTag, "vid: " + vid + " backup url " + TextUtils.join(",", backupUrls));
        }
        reportFormat(url, isDownload, durationType);

        VideoDefinitionUtils.reportDefinition(reportInfo, netVideoInfo, definition3);
        VideoDebugApiProxy.reportParamsVideoInfo(videoParams, netVideoInfo);

        // getRecordDuration, needVipPurchase and buildVideoEntity later read previewDurationSec
        // from here.
        reportInfo.isPreview = netVideoInfo.isPreview();
        reportInfo.previewDurationSec = netVideoInfo.getPreviewDurationSec();
        reportInfo.durationSec = netVideoInfo.getDurationSec();

        notifyNetVideoInfo(netVideoInfo);

        if (traceReporter != null) {
            traceReporter.setNetVideoInfo(netVideoInfo);
        }

        dealNetVideoInfo(player, netVideoInfo);
    }

    /**
     * Runs on the main looper. For locked or paid items, it completes the video, resets for a
     * restart, or mutes the video behind the CP error mask. For other items it stops, saves the
     * watch position and raises error 455 through onError, with module 104 for live and 101
     * otherwise.
     */
    @Override
    public void onPermissionTimeout(final ITVKMediaPlayer player) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (VideoPlayManager.getTvkController(VideoPlayManager.this) != null) {
                    VideoPlayManager.getTvkController(VideoPlayManager.this).onPermissionTimeout();
                }
                Item item = (VideoPlayManager.accessVideoParams(VideoPlayManager.this) == null)
                        ? null : VideoPlayManager.accessVideoParams(VideoPlayManager.this).getItem();

                // 正片播放权限
                if (Services.call(ColumnStateApi.class).isLockedItem(item) || Services.call(ColumnPayApi.class).isPayItem(item)) {

                    // Without a controller the locked video just completes.
                    if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) == null) {
                        postCompletion();
                        return;
                    }

                    // A controller that enables the restart operation gets a reset to idle instead
                    // of the mask.
                    boolean restart = VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).isEnableRestartOp();

                    if (restart) {
                        VideoPlayManager.refreshPlayback(VideoPlayManager.this);
                        return;
                    }
                    // Items that GuestInfoUtils marks as the user's own complete instead of
                    // showing the mask.
                    if (GuestInfoUtils.isItemMyself(item)) {
                        postCompletion();
                        return;
                    }

                    final ITVKMediaPlayer injectedPlayer = player;
                    if (injectedPlayer == null) {
                        postCompletion();
                        return;
                    }

                    TVKNetVideoInfo netVideoInfo = injectedPlayer.getCurNetVideoInfo();
                    if (netVideoInfo == null) {
                        postCompletion();
                        return;
                    }

                    /* 获取可免费预览的时长 */
                    long previewDuration = VideoMaskRulesKt.getFreePreviewDuration(item, netVideoInfo);

                    /* 获取整个视频的时长（秒），用于比对预览时长 */
                    long videoDuration = netVideoInfo.getTotalDurationMs();
                    videoDuration /= 1000L;

                    // The total is divided down to whole seconds for the comparison, so 590999 ms
                    // gives 590. A preview value of 590 or more then completes the video, while 60
                    // goes on to the mask.
                    if (previewDuration >= videoDuration) {
                        postCompletion();
                        return;
                    }

                    // The VIP mask forces mute and becomes active according to the current output
                    // mute. The CP error mask is shown and the controller is marked mask-muted,
                    // and only then does everything reset to idle.
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).mVipMaskHelper.setForceMute(true);
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).mVipMaskHelper.setMaskActive(isOutputMute());
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).showCpErrorMask();
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).mVipMaskMuted = true;
                    VideoPlayManager.refreshPlayback(VideoPlayManager.this);
                    return;
                }

                String mid = getMatchId();
                LogFacade.error(VideoPlayManager.getLogTag(VideoPlayManager.this), "!!!!!!!!!!onPermissionTimeout, mid = " + mid);
                String vid = VideoPlayManager.getVideoId(VideoPlayManager.this);
                /* 1. 停止播放 */
                stop();
                /* 2. 保存时间点 */
                WatchHistoryUtils.saveProgress(true, VideoPlayManager.getPlayStateCallback(VideoPlayManager.this), vid);

                /* 3. 回调错误 */
                if (isLive()) {
                    VideoPlayManager.this.onError(player, new TVKError(104, 455));
                } else {
                    VideoPlayManager.this.onError(player, new TVKError(101, 455));
                }
            }
        });
    }

    /**
     * Acts only for the current player, with a controller, and when a start was already requested.
     * It resets and re-shows the loading view, moves to state 3 and calls start(), which takes
     * state 3 straight to 4.
     */
    @Override
    public void onPostrollAdPrepared(final ITVKMediaPlayer player, long totalAdDuration) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) == null) {
                    return;
                }

                if (player == VideoPlayManager.accessMediaPlayer(VideoPlayManager.this)
                        && VideoPlayManager.accessIsAudioFocused(VideoPlayManager.this)) {
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).onReset();
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).hideLoading();
                    playState = STATE_PREPARING;
                    VideoPlayManager.setVideoUrl(VideoPlayManager.this, VideoPlayManager.getVideoId(VideoPlayManager.this));
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).setLoadingVisible();
                    start();
                }
            }
        });
    }

    /**
     * Runs on the calling thread, unlike the neighbouring callbacks, and only tells the ad
     * listener that the ad stopped.
     */
    @Override
    public void onPreAdFinish(final ITVKMediaPlayer player) {
        if (adPlayListener != null) {
            adPlayListener.onAdStop();
        }
    }

    /**
     * The "open" timing is closed at once. On the main looper, for the current player, the state
     * becomes 3. If a start was requested, the focus flag is cleared and start() moves to 4, and
     * the trace records the start and reports finish with surfaceReady; otherwise loading is
     * hidden. The controller and ad listener are told afterwards.
     */
    @Override
    public void onPreAdPrepared(final ITVKMediaPlayer player, long totalAdDuration) {
        if (traceReporter != null) {
            traceReporter.recordElapsed("open");
            traceReporter.markFinished();
        }

        postToMain(new Runnable() {
            @Override
            public void run() {
                if (player == VideoPlayManager.accessMediaPlayer(VideoPlayManager.this)) {
                    playState = STATE_PREPARING;
                    if (VideoPlayManager.accessIsAudioFocused(VideoPlayManager.this)) {
                        VideoPlayManager.setAudioFocus(VideoPlayManager.this, false);
                        start();
                        if (VideoPlayManager.getTraceSession(VideoPlayManager.this) != null) {
                            VideoPlayManager.getTraceSession(VideoPlayManager.this).recordElapsed("start");
                            VideoPlayManager.getTraceSession(VideoPlayManager.this).recordElapsed("start_action");
                            VideoPlayManager.getTraceSession(VideoPlayManager.this)
                                    .reportFinish(VideoPlayManager.getSurfaceReady(VideoPlayManager.this));
                            VideoPlayManager.setSurfaceReady(VideoPlayManager.this, false);
                        }
                    } else {
                        if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                            VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).hideLoading();
                        }
                    }

                    if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                        VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).onPreAdPrepared();
                    }
                    if (VideoPlayManager.getVideoCallback(VideoPlayManager.this) != null) {
                        VideoPlayManager.getVideoCallback(VideoPlayManager.this).onAdStart();
                    }
                    if (VideoPlayManager.accessPlayStartTime(VideoPlayManager.this) != 0L) {
                        VideoPlayManager.accessSetPlayStartTime(VideoPlayManager.this, 0L);
                    }
                }
            }
        });
    }

    /**
     * Shows the player controls for the current player once the pre-roll ad starts preparing.
     */
    @Override
    public void onPreAdPreparing(final ITVKMediaPlayer player) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (player == VideoPlayManager.accessMediaPlayer(VideoPlayManager.this)) {
                    if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                        VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).showPlayerControls();
                    }
                }
            }
        });
    }

    /**
     * Readies the manager for reuse with another view. It stops unless already in state 6,
     * detaches the post processor, the view, the controller and both listeners, and resets to
     * idle. The player itself is kept, unlike with release.
     */
    public void onRecycle() {
        if (playState != STATE_COMPLETE) {
            stop(false);
        }
        disconnect(getVideoFxProcessor());
        detachPlayerView();
        attachVideoPlayController(null);
        setPlayListener(null);
        setAdPlayListener(null);
        resetToIdle();
    }

    /**
     * The current player and a null player are both accepted. Nothing happens unless a host
     * listener is set and shouldResume is true. In that case the loading view shows, the host gets
     * a null bitmap, a state-4 controller view is shown again and shouldResume is cleared.
     */
    @Override
    public void onScreenCaptureFail(final ITVKMediaPlayer player) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (player != VideoPlayManager.accessMediaPlayer(VideoPlayManager.this) && player != null) {
                    return;
                }

                if (VideoPlayManager.accessCaptureListener(VideoPlayManager.this) == null) {
                    return;
                }

                if (!VideoPlayManager.getShouldResume(VideoPlayManager.this)) {
                    return;
                }

                if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).showLoadingView();
                }
                VideoPlayManager.accessCaptureListener(VideoPlayManager.this).onCaptureScreen(null);


                // A ready player shows its controller again, since no captured frame will cover
                // it.
                if (playState == STATE_READY) {
                    if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                        VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).showControllerView();
                    }
                }
                VideoPlayManager.setShouldResume(VideoPlayManager.this, false);
            }
        });
    }

    /**
     * For the current player, the controller's cover gets every captured bitmap. The host gets it
     * only when shouldResume was set, and the flag is cleared before delivery.
     */
    @Override
    public void onScreenCaptureSucess(final ITVKMediaPlayer player, final Bitmap bitmap) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (player == VideoPlayManager.accessMediaPlayer(VideoPlayManager.this)) {
                    if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                        VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).setCoverBitmap(bitmap);
                    }

                    if (VideoPlayManager.accessCaptureListener(VideoPlayManager.this) == null) {
                        return;
                    }

                    if (!VideoPlayManager.getShouldResume(VideoPlayManager.this)) {
                        return;
                    }

                    VideoPlayManager.setShouldResume(VideoPlayManager.this, false);

                    VideoPlayManager.accessCaptureListener(VideoPlayManager.this).onCaptureScreen(bitmap);
                }
            }
        });
    }

    /**
     * Clears the seek-in-flight flag that seekTo2 set, but only for the current player.
     */
    @Override
    public void onSeekComplete(ITVKMediaPlayer player) {
        if (player == mediaPlayer) {
            isAdPlaying = false;
        }
    }

    /**
     * Completes a start that startPlayback deferred because the surface was not ready. start()
     * recomputes the flag, which is then cleared here as well.
     */
    public void onSurfaceCreated() {
        LogFacade.warnMessage(logTag, "onSurfaceCreated(), mStartWhenSurfaceCreated = " + isPausedState);
        if (isPausedState) {
            start();
            isPausedState = false;
        }
    }

    /**
     * Only the view and the event reach the player; the other arguments are not used. It returns
     * false without a player.
     */
    public boolean onTouchEvent(View v, MotionEvent event, boolean killAll, int modelOrientation, int modelPosition) {
        if (mediaPlayer != null) {
            return mediaPlayer.onTouchEvent(v, event);
        } else {
            return false;
        }
    }

    @Override
    public void onVideoFrameOut(TVKVideoFrameBuffer buffer) {
        // Setting frameOutPosted before posting means startTask is posted at most once per start,
        // even though frames keep arriving.
        if (hasAudioFocus && startTask != null && !frameOutPosted) {
            frameOutPosted = true;
            postToMain(startTask);
        }
    }
    /**
     * Only written into the trace as "defn" when a video opens.
     */
    @Nullable public String playDefinition;
    public boolean isPlayerReady;
    public String extraTag;
    public boolean pendingPrepare;
    public boolean hasStarted;
    /**
     * Start position of the current open, clamped to 0 for live or negative values.
     * perfomOpenVideo hands it to continuePlayCompat, and onVideoPrepared seeks to it on enter.
     */
    public long startPosMs;
    /**
     * pauseView sets it and resumeView clears it. While it is set, pause() also marks the trace as
     * reported.
     */
    public boolean viewPaused;
    public boolean frameOutPosted;

    /**
     * Closes the "open" timing and applies the continue-play seek on the calling thread. On the
     * main looper, for the current player only, it picks state 3 when a start was already
     * requested and 5 otherwise. The cover shows unless a definition change is running, the
     * capturer is attached, and a requested start is completed through startPlayback, which moves
     * 3 to 4. The host hears onVideoPrepared last.
     */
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
                if (tvkmediaplayer != accessMediaPlayer(VideoPlayManager.this)) {
                    // 当前MediaPlayer已经被销毁 防止延迟回调
                    return;
                }
                if (!accessIsAudioFocused(VideoPlayManager.this)) {
                    playState = 5;
                } else {
                    playState = 3;
                }
                if (getPlayStateCallback(VideoPlayManager.this) != null) {
                    // The second argument is true when no start was requested or when playerReady
                    // is set.
                    getPlayStateCallback(VideoPlayManager.this).setCoverVisible(!accessDefinitionChanged(VideoPlayManager.this),
                            !accessIsAudioFocused(VideoPlayManager.this) || getPlayerReady(VideoPlayManager.this));
                }
                accessFrameCapturer(VideoPlayManager.this).attachPlayer(tvkmediaplayer, getUserInfo(VideoPlayManager.this),
                        getPlayerVideoInfo(VideoPlayManager.this), getReportVid(VideoPlayManager.this), isLive());

                if (accessIsAudioFocused(VideoPlayManager.this)) {
                    VideoPlayManager.this.startPlayback(getPlayerReady(VideoPlayManager.this));
                }
                if (accessPlayStartTime(VideoPlayManager.this) != 0) {
                    accessSetPlayStartTime(VideoPlayManager.this, 0);
                }
                if (accessCaptureListener(VideoPlayManager.this) != null) {
                    accessCaptureListener(VideoPlayManager.this).onVideoPrepared();
                }
            }
        });

        pendingPrepare = false;
    }

    /**
     * On the main looper, and only for the current player, the state becomes 2. The controls are
     * then shown for a fresh load, while during a definition change resumeIfVisible is called
     * instead.
     */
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
                if (tvkmediaplayer == accessMediaPlayer(VideoPlayManager.this)) {
                    playState = 2;
                }
                if (tvkmediaplayer == accessMediaPlayer(VideoPlayManager.this)) {
                    if (getPlayStateCallback(VideoPlayManager.this) != null) {
                        if (!accessDefinitionChanged(VideoPlayManager.this)) {
                            getPlayStateCallback(VideoPlayManager.this).showPlayerControls();
                        } else {
                            getPlayStateCallback(VideoPlayManager.this).resumeIfVisible();
                        }
                    }
                }
            }
        });
    }

    /**
     * A positive volume clears the output mute, and zero or below sets it, through setOutputMute,
     * which also tells the controller. MuteState is posted true when sound is on, and
     * PlayController.sPlayFlag is set true when muted.
     */
    @Override
    public void onVolumeChange(ITVKMediaPlayer tvkmediaplayer, float f1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 113);
        if (redirector != null) {
            redirector.redirect((short) 113, new Object[]{this, tvkmediaplayer, Float.valueOf(f1)});
            return;
        }
        if (f1 > 0.0F) {
            MuteState.postMuteChange(true);
            PlayController.sPlayFlag = false;
            setOutputMute(false);
        } else {
            PlayController.sPlayFlag = true;
            MuteState.postMuteChange(false);
            setOutputMute(true);
        }
    }

    /**
     * Opens from the given position with ads following updateAudioEnable and autoStart true.
     * autoStart matters only on openInternal's retry path.
     */
    public void open(long l) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 64);
        if (redirector != null) {
            redirector.redirect((short) 64, this, l);
            return;
        }
        openInternal(l, 0, false, true);
    }

    /**
     * Plays a direct URL instead of a vid. Existing playback is stopped with stop(false) and the
     * controls shown, then speed is reset, listeners registered and state set to 2 at once. On the
     * main looper it builds URL video info with a file id and opens the player. An empty URL only
     * logs. Without a controller the posted part returns, leaving state 2 with nothing opened.
     */
    public void openByUrl(final String url, long startPos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 70);
        if (redirector != null) {
            redirector.redirect((short) 70, new Object[]{this, url, Long.valueOf(startPos)});
            return;
        }
        if (playState != 0) {
            stop(false);
            if (controller != null) {
                controller.showPlayerControls();
            }
        }
        if (!TextUtils.isEmpty(url)) {
            LogFacade.error(logTag, "play video by url:" + url);
            if (startPos < 0 || isLive) {
                // 直播不需要从上次暂停的位置播放
                startPos = 0;
            }
            final long finalStartPos = startPos;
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
                    if (getPlayStateCallback(VideoPlayManager.this) == null) {
                        return;
                    }

                    getPlayStateCallback(VideoPlayManager.this).setLoadingVisibleAnim(accessDefinitionChanged(VideoPlayManager.this));
                    // 设置Mediaplayer 播放视窗
                    accessMediaPlayer(VideoPlayManager.this).updatePlayerVideoView(getPlayStateCallback(VideoPlayManager.this).getCurrentVideoView());
                    final TVKUrlAsset tvKUrlAsset = new TVKUrlAsset(url);
                    // The file id is the vid when one exists, otherwise the URL's hash. getFileId
                    // returns null for non-https URLs or when the remote switch forbids file ids,
                    // and then no id is set.
                    String fileId = getFileId(url);
                    if (!StringUtil.isEmpty(fileId)) {
                        tvKUrlAsset.setFileId(fileId);
                    }
                    setPlayerVideoInfo(VideoPlayManager.this, new TVKPlayerVideoInfo(tvKUrlAsset));
                    getPlayerVideoInfo(VideoPlayManager.this).setSkipStartPositionMs(finalStartPos);
                    getPlayerVideoInfo(VideoPlayManager.this).setSkipEndPositionMs(0);
                    if (VideoPlayManager.this.mContext != null) {
                        accessMediaPlayer(VideoPlayManager.this).openMediaPlayer(mContext, null, getPlayerVideoInfo(VideoPlayManager.this));
                    }
                    VideoPlayManager.this.isPaused = false;
                }
            });
        } else {
            LogFacade.error(logTag, "video url is empty");
        }
    }

    /**
     * Allowed in states 2 to 5; other states log and return without unbinding the reporter. Only
     * state 4 really pauses the player, releases the wake lock and moves to 5. In 2, 3 or 5 it
     * refreshes user info, clears the start request and refreshes the controller UI. Pausing in
     * state 2 therefore makes onVideoPrepared settle in 5 instead of starting.
     */
    @Override
    public void pause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this);
            return;
        }
        if (traceReporter != null) {
            traceReporter.markStartAction();
            if (viewPaused) {
                traceReporter.markReported();
            }
        }
        if (playState != 2 && playState != 4
                && playState != 5 && playState != 3) {
            LogFacade.error(logTag, "mediaplayer pause in illegalstate: " + playState);
            return;
        } else {
            LogFacade.warnMessage(logTag, "video paused " + vid);
            updateUserInfo();
            isAudioFocused = false;
            if (controller != null) {
                controller.refreshPlayerUi(definitionChanged);
            }
            if (playState == 4) {
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                mediaPlayer.pause();
                playState = 5;
                // The host pause callback is posted only when a playListener is set, even though
                // the host is looked up again when the block runs.
                if (playListener != null) {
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
                            if (accessCaptureListener(VideoPlayManager.this) != null) {
                                accessCaptureListener(VideoPlayManager.this).onVideoPause();
                            }
                        }
                    });
                }
            }
        }
        reportAutoPlayer();
    }

    /**
     * Only sets viewPaused and marks the trace reported; the player keeps playing. It returns
     * false.
     */
    public boolean pauseView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 145);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 145, this);
        }
        viewPaused = true;
        if (this.traceReporter != null) {
            this.traceReporter.markReported();
        }
        return false;
    }

    /**
     * 执行视频加载操作
     */
    public void perfomOpenVideo() {
        // Fills playerVideoInfo from the params, report info and configs and then opens the
        // player. The method returns early without playerVideoInfo or a controller, and it also
        // needs videoParams. Nothing is opened while mContext is null, as after release. Ad
        // request keys, trace parameters and the loading view are set before openMediaPlayer.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, this);
            return;
        }
        preStarted = false;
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
        if (!soLoader.isLoaded()) {
            soLoader.load();
        }
        soLoader.release();
        VideoP2pConfig.applyConfig();
        if (videoParams.isLookBack()) {
            setLoopback(true);
        }
        controller.setLoadingVisibleAnim(definitionChanged);
        PlayerPerfTrace.recordStage(vid, "update", false);
        mediaPlayer.updatePlayerVideoView(controller.getCurrentVideoView());
        PlayerPerfTrace.recordStage(vid, "update", true);
        playerVideoInfo.setNeedCharge(videoParams.isCpVipArticle());
        if (reportInfo != null) {
            // A "-" value leaves that ad request key out.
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
            if (TextUtils.equals(reportInfo.videoPageType, "live_detail")) {
                playerVideoInfo.addAdParamsMap("RESET_LAYOUT_RETURN", Integer.valueOf(0));
            } else {
                playerVideoInfo.addAdParamsMap("RESET_LAYOUT_RETURN", Integer.valueOf(2));
            }
            if (videoParams.getItem() != null) {
                playerVideoInfo.addAdRequestParamMap("isAdVideo", videoParams.getItem().isAdvert() ? "true" : "false");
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
            if (!PlayerNativeUtils.isSelfPlayerAvailable()) {
                // x86 下直播强制使用系统播放器
                LogUtils.logInfo(logTag, "force use system player because of live in x86");
                playerVideoInfo.addConfigMap("player_forcetype", String.valueOf(1));
            }
            playerVideoInfo.addExtraRequestParamsMap("auth_from", "1");
        }
        Map<String, String> extraRequestParams = videoParams.getExtraRequestParams();
        if (extraRequestParams != null) {
            // The params' extra request parameters are copied last, so with ordinary map semantics
            // they replace keys set above, such as auth_from for live video.
            playerVideoInfo.getExtraRequestParamsMap().putAll(extraRequestParams);
        }
        // 使用 Surface 渲染
        if (videoParams.isUseSurface()) {
            playerVideoInfo.addAdParamsMap("DisplayView", "surface");
        }
        VideoInfoHelper.applyVideoItem(playerVideoInfo, videoParams, reportInfo);
        VideoInfoHelper.applyAdvertConfig(playerVideoInfo, videoParams, reportInfo);
        definition = VideoInfoHelper.resolveDefinition(definition, videoParams);
        if (mContext != null) {
            PlayerPerfTrace.recordStage(vid, "mute", false);
            // On the openInternal path the state is 2 here, so applyMute sets the output mute and
            // cachedFlag. It touches focus only if the player already plays.
            applyMute(mute);
            PlayerPerfTrace.recordStage(vid, "mute", true);
            userInfo = getUserInfo();
            PlayerPerfTrace.recordStage(vid, "open", false);
            // Logo parameters come from the params' provider, else they are built from the item.
            // No params, a disabled logo or the watermark-off experiment switch to the default
            // config instead. They are registered under getVid() in DownloadProxyConfig.registry,
            // which stop and release clear.
            VideoDisplayConfig newLogParams = videoParams == null ? null : videoParams.logoInfoProvider();
            if (null == newLogParams) {
                newLogParams = new LogoParams(videoParams == null ? null : videoParams.getItem());
            }
            if (videoParams == null || videoParams.isDisableLogo() || ClientExpHelper.isVideoWatermarkOff()) {
                newLogParams = DefaultPlayerConfig.INSTANCE;
            }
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
        // Starts the player without onStartReady or a focus request and marks preStarted. When the
        // first-audio-frame option is on, onStartAudio pauses it again.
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
        // A second call returns once the state is 7, though the logo registry is cleared on every
        // call. Unless the state is already 6 or -1, it stops first, which resets to idle and
        // tells the host. It then releases capturer and player, tells the controller, removes the
        // network listener, abandons focus directly, drops the wake lock and clears context, user
        // and video info.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 77);
        if (redirector != null) {
            redirector.redirect((short) 77, this);
            return;
        }
        DownloadProxyConfig.registry.clear();
        if (playState == 7) {
            // 当前已经是release状态
            return;
        }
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
        playState = 7;
    }
    /**
     * setVideoParams gives it vid and pid when the same vid is set again, in place of a reload.
     */
    public ResultCallback changeListener;
    /**
     * Host callback for start, pause, stop, completion, prepare, capture and render-start events;
     * accessCaptureListener returns it to the inner classes.
     */
    @Nullable
    public VideoPlayerCallback playListener;
    public VideoTraceCallback traceObserver;
    @Nullable
    public String lastDefinition;
    /**
     * Mute requested for each open. onStartReady also turns it on while the controller is showing,
     * and the |= there cannot turn it back off.
     */
    public boolean mute;
    public boolean handleTouch;
    /**
     * Set when a transient focus loss pauses non-ad playback. A later gain resumes only while it
     * is set, and every gain clears it.
     */
    public boolean pausedByFocusLoss;
    /**
     * Set on a full focus loss while non-ad content plays; requestAudioFocus clears it.
     */
    public boolean stoppedByFocusLoss;
    public float playSpeedRatio;

    /**
     * switchDefinition(MediaInfo, boolean) sets it from its second argument after switching; the
     * one-argument form clears it first.
     */
    public boolean definitionSwitched;
    /**
     * Kept so that dealNetVideoInfo can apply it to the player again each time net video info
     * arrives.
     */
    public int xyAxis;

    public com.tencent.renews.network.netstatus.NetStatusListener networkListener;

    /**
     * Does nothing while hasAudioFocus is set. Otherwise it sets the flag, creates the focus
     * listener once, clears stoppedByFocusLoss, and reports an exception without throwing when
     * called off the main looper. It then requests focus with stream 3 and hint 2, AudioManager's
     * STREAM_MUSIC and AUDIOFOCUS_GAIN_TRANSIENT. It needs the audioManager that init fetches.
     */
    public void requestAudioFocus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        Boolean focus = hasAudioFocus;
        if (focus != null && focus) {
            LogFacade.warnMessage(logTag, "hasAudioFocus:true");
            return;
        }
        hasAudioFocus = Boolean.TRUE;
        LogFacade.warnMessage(logTag, "requestAudioFocus by video");
        if (audioFocusListener == null) {
            audioFocusListener = AudioFocusChangeInUiKt.wrapAudioFocusListener(new AudioManager.OnAudioFocusChangeListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17462, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, VideoPlayManager.this);
                    }
                }

                @Override
                public void onAudioFocusChange(int focusChange) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17462, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, focusChange);
                        return;
                    }
                    LogFacade.warnMessage(VideoPlayManager.getLogTag(VideoPlayManager.this),
                            "audiofocus_focusChange:" + focusChange);
                    boolean resume = true;
                    // -2 is AUDIOFOCUS_LOSS_TRANSIENT. Non-ad playback saves its progress, is
                    // paused and marked in pausedByFocusLoss, and the focus flag is cleared. While
                    // an ad plays nothing changes, and when nothing plays only the flags are
                    // cleared.
                    if (focusChange == -2) {
                        // 短暂失去焦点：暂停，等重新获得焦点后再继续播放
                        if (VideoPlayManager.this.isPlaying()) {
                            if (!VideoPlayManager.this.isPlayingAD()) {
                                VideoPlayManager manager = VideoPlayManager.this;
                                manager.pausedByFocusLoss = true;
                                WatchHistoryUtils.saveProgress(false, VideoPlayManager.getPlayStateCallback(manager),
                                        VideoPlayManager.getVideoId(VideoPlayManager.this));
                                VideoPlayManager.this.pause();
                                if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).onPauseByAudioFocusLoss();
                                }
                                VideoPlayManager.setAudioFocus(VideoPlayManager.this, Boolean.FALSE);
                            }
                        } else {
                            VideoPlayManager manager = VideoPlayManager.this;
                            manager.pausedByFocusLoss = false;
                            VideoPlayManager.setAudioFocus(manager, Boolean.FALSE);
                        }
                    } else if (focusChange != 1 && focusChange != 2) {
                        if (focusChange == -1) {
                            // A full loss while playing gives up the focus. For non-ad content the
                            // controller pauses and stoppedByFocusLoss is set; pausedByFocusLoss
                            // is not set, so a later gain does not resume.
                            if (VideoPlayManager.this.isPlaying()) {
                                VideoPlayManager.this.abandonAudioFocus();
                                if (!VideoPlayManager.this.isPlayingAD()) {
                                    VideoPlayManager manager = VideoPlayManager.this;
                                    manager.stoppedByFocusLoss = true;
                                    if (VideoPlayManager.getPlayStateCallback(manager) != null) {
                                        VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).pause();
                                        VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).onPauseByAudioFocusLoss();
                                    }
                                }
                            } else {
                                VideoPlayManager.setAudioFocus(VideoPlayManager.this, Boolean.FALSE);
                                VideoPlayManager.this.pausedByFocusLoss = false;
                            }
                        }
                    } else {
                        // A gain resumes only when this manager paused itself on a transient loss,
                        // the app is in the foreground and the activity is resumed. The
                        // pending-start flag is true only for the length of the start() call, and
                        // only when the shared cached flag is set and true.
                        if (VideoPlayManager.this.pausedByFocusLoss && ProcessStatus.isForeground()
                                && VideoPlayManager.checkPlaybackActive(VideoPlayManager.this)) {
                            VideoPlayManager.setPendingStart(VideoPlayManager.this,
                                    VideoPlayManager.getCachedFlag() == null
                                    || !VideoPlayManager.getCachedFlag().booleanValue() ? false : resume);
                            VideoPlayManager.this.start();
                            VideoPlayManager.setPendingStart(VideoPlayManager.this, false);
                        }
                        VideoPlayManager.this.pausedByFocusLoss = false;
                    }
                }
            });
        }
        stoppedByFocusLoss = false;
        // The thread is only reported, not enforced: the request goes ahead on any thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppEnv.getExceptionReporter()
                    .reportError(new RequestAudioAtWorkThreadException("RequestAudioAtWorkThreadException"));
        }
        AudioManager manager = audioManager;
        AudioManager.OnAudioFocusChangeListener listener = audioFocusListener;
        AudioFocusLogger.logFocusChange(listener, 3, 2, "com.tencent.news.video.VideoPlayManager", 751);
        manager.requestAudioFocus(listener, 3, 2);
    }

    public void resetPreStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        preStarted = false;
    }

    public void resumeView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 146);
        if (redirector != null) {
            redirector.redirect((short) 146, this);
            return;
        }
        viewPaused = false;
    }

    /**
     * 跳转到指定播放位置
     */
    @Override
    public void seekTo(int seekTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this, seekTime);
            return;
        }
        seekTo2(seekTime, true);
    }

    /**
     * 精准跳转到指定播放位置
     */
    @Override
    public void seekToAccurate(int seekTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 52);
        if (redirector != null) {
            redirector.redirect((short) 52, this, seekTime);
            return;
        }
        seekTo2(seekTime, true);
    }

    /**
     * updateAudioEnable reads it on the next open to switch ads on or off in the native config.
     */
    public void setAdOn(boolean adOn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, this, adOn);
            return;
        }
        this.adOn = adOn;
    }

    /**
     * 设置广告播放状态监听器
     */
    public void setAdPlayListener(AdStateListener adPlayListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 73);
        if (redirector != null) {
            redirector.redirect((short) 73, this, adPlayListener);
            return;
        }
        this.adPlayListener = adPlayListener;
    }

    /**
     * A null argument is replaced by a fresh VideoReportInfo, so this setter does not leave
     * reportInfo null. The trace gets the item, channel and special ids.
     */
    public void setBossInfo(VideoReportInfo reportInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 121);
        if (redirector != null) {
            redirector.redirect((short) 121, this, reportInfo);
            return;
        }
        this.reportInfo = reportInfo;
        if (reportInfo == null) {
            this.reportInfo = new VideoReportInfo();
        }
        VideoTrace trace = traceReporter;
        if (trace != null) {
            trace.putParam("itemId", this.reportInfo.newsId);
            traceReporter.putParam("channelId", this.reportInfo.channel_id);
            traceReporter.putParam("specialId", this.reportInfo.specialID);
        }
    }

    /**
     * 设置是否循环播放
     */
    public void setLoopback(boolean isLoopBack) {
        // Stored here as well, because onCompletion checks isLooping to skip the completion reset.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 171);
        if (redirector != null) {
            redirector.redirect((short) 171, this, isLoopBack);
            return;
        }
        isLooping = isLoopBack;
        ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setLoopback(isLoopBack);
        }
    }

    public void setOnChangeListener(ResultCallback changeListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 161);
        if (redirector != null) {
            redirector.redirect((short) 161, this, changeListener);
            return;
        }
        this.changeListener = changeListener;
    }

    /**
     * 静音
     */
    @Override
    public void setOutputMute(boolean isMute) {
        // Counts as a manual change, so the controller is told about the new mute state.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 82);
        if (redirector != null) {
            redirector.redirect((short) 82, this, isMute);
            return;
        }
        setOutputMute(isMute, true);
    }

    /**
     * 注册播放状态回调
     */
    public void setPlayListener(VideoPlayerCallback playListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 72);
        if (redirector != null) {
            redirector.redirect((short) 72, this, playListener);
            return;
        }
        this.playListener = playListener;
    }

    /**
     * 设置播放倍速
     */
    @Override
    public void setPlaySpeedRatio(float ratio) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, new Object[]{this, Float.valueOf(ratio)});
            return;
        }
        playSpeedRatio = ratio;
        ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setPlaySpeedRatio(ratio);
        }
    }

    public void setShouldMute(boolean isMute) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 166);
        if (redirector != null) {
            redirector.redirect((short) 166, this, isMute);
            return;
        }
        mute = isMute;
    }

    public void setVideoParams(VideoParams videoParams) {
        // Stores the params and decides whether to reload. A same or empty vid with ignoreSameVid
        // unset only notifies changeListener; otherwise setVideoParams2 rebuilds the video info.
        // Example: current vid abc with params vid abc only notifies, while xyz, or abc with
        // ignoreSameVid, runs the full setup. Null params are stored and nothing else happens.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this, videoParams);
            return;
        }
        this.videoParams = videoParams;
        if (videoParams != null) {
            String vid = videoParams.getVid();
            if (!this.videoParams.isIgnoreSameVid() && (TextUtils.isEmpty(vid) || vid.equals(this.vid))) {
                ResultCallback listener = changeListener;
                if (listener != null) {
                    listener.onResult(vid, this.videoParams.getPid());
                }
            } else {
                setVideoParams2(this.videoParams);
            }
        }
    }

    /**
     * Also kept for later traces: setVideoParams2 hands it to every new VideoTrace.
     */
    public void setVideoTraceObserver(@NonNull VideoTraceCallback observer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, this, observer);
            return;
        }
        traceObserver = observer;
        VideoTrace trace = traceReporter;
        if (trace != null) {
            trace.setListener(observer);
        }
    }

    @Override
    public void setXYaxis(int xyAxis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 120);
        if (redirector != null) {
            redirector.redirect((short) 120, this, xyAxis);
            return;
        }
        this.xyAxis = xyAxis;
        ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setXYaxis(xyAxis);
        }
    }

    @Override
    public boolean shouldHandleHorizontal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 159);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 159, this);
        }
        return shouldHandleTouch();
    }

    public boolean shouldHandleTouch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 149);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 149, this);
        }
        return handleTouch;
    }

    public boolean shouldMute() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 85);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 85, this);
        }
        return mute;
    }

    /**
     * Normal start: startPlayback(false) runs onStartReady and may request focus, unlike preStart.
     */
    @Override
    public void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        startPlayback(false);
    }

    /**
     * Full stop that resets to idle and tells the host; stop(false) keeps the video info for a
     * reopen.
     */
    @Override
    public void stop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this);
            return;
        }
        stop(true);
    }

    public void switchDefinition(@NonNull MediaInfo fileInfo, boolean resetDefinition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 99);
        if (redirector != null) {
            redirector.redirect((short) 99, new Object[]{this, fileInfo, Boolean.valueOf(resetDefinition)});
            return;
        }
        switchDefinition(fileInfo);
        definitionSwitched = resetDefinition;
    }

    /**
     * 刷新播放器视图
     */
    public void updatePlayerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 140);
        if (redirector != null) {
            redirector.redirect((short) 140, this);
            return;
        }
        ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            PlayController playController = controller;
            if (playController != null) {
                player.updatePlayerVideoView(playController.getCurrentVideoView());
            }
        }
    }

    /**
     * Pushes freshly built user info to the player; pause and startPlayback call this. The log
     * reads the userInfo field that getUserInfo has just set.
     */
    public void updateUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 153);
        if (redirector != null) {
            redirector.redirect((short) 153, this);
            return;
        }
        if (mediaPlayer != null) {
            TVKUserInfo tvkUserInfo = getUserInfo();
            mediaPlayer.updateUserInfo(tvkUserInfo);
            LogUtils.logInfo(logTag,
                    "update userinfo hasCookie:" + !TextUtils.isEmpty(userInfo.getLoginCookie()) + " uin:"
                    + userInfo.getUin() + " available:" + VideoSdkHelper.isMainAccountAvailable());
        }
    }

    /**
     * Needs a controller and an item. When reportInfo exists but has no DT item params yet, the
     * call is posted again 200 ms later, and each retry reschedules itself while the params are
     * still missing. With params present, dtExp refreshes them. Otherwise, when DT reporting was
     * intercepted and the vids match, they are refreshed, interception is lifted, and a player in
     * state 4 or 5 with a view updates the reporter. A null reportInfo does nothing.
     */
    public void updateVideoReportInfo(Item item, boolean biExp, boolean dtExp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{this, item, Boolean.valueOf(biExp), Boolean.valueOf(dtExp)});
            return;
        }
        if (this.controller != null && item != null) {
            if (this.reportInfo == null || this.reportInfo.dtItemParams != null) {
                if (this.reportInfo != null) {
                    if (dtExp) {
                        this.reportInfo.dtItemParams = ItemReportParams.getItemReportMap(item);
                    } else if (this.reportInfo.interceptDt && StringUtil.isSameOrBothEmpty(this.reportInfo.vid, item.getVideoVid())) {
                        this.reportInfo.dtItemParams = ItemReportParams.getItemReportMap(item);
                        this.reportInfo.interceptDt = false;
                        ITVKVideoViewBase view = this.controller.getCurrentVideoView();
                        boolean isPlaying = this.playState == 4 || this.playState == 5;
                        if (isPlaying && view != null) {
                            VideoAutoReporter.updateVideoPlayer(buildVideoEntity(), biExp);
                        }
                    }
                }
            } else {
                postToMainDelayed(() -> dispatchReportInfo(item, biExp, dtExp), 200L);
            }
        }
    }

    /**
     * Acquires the lock made in init when it is not already held. A manager without init has no
     * lock, and then nothing happens. A failure is logged, not thrown.
     */
    public final void acquireWakeLock() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 163);
        if (redirector != null) {
            redirector.redirect((short) 163, this);
            return;
        }
        PowerManager.WakeLock lock = wakeLock;
        if (lock != null && !lock.isHeld()) {
            try {
                wakeLock.acquire();
            } catch (Exception e) {
                LogFacade.error(logTag, "acquireLock error");
            }
        }
    }

    /**
     * Acts only when not all player libraries loaded: mute is then also applied as an audio gain
     * of 0, and sound as 1.
     */
    public final void applyAudioGain(boolean isOutputMute) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 165);
        if (redirector != null) {
            redirector.redirect((short) 165, this, isOutputMute);
            return;
        }
        if (!TPLibraryLoader.isAllLibrariesSuccessfullyLoaded()) {
            if (isOutputMute) {
                mediaPlayer.setAudioGainRatio(0.0f);
            } else {
                mediaPlayer.setAudioGainRatio(1.0f);
            }
        }
    }

    /**
     * Mute becomes sticky while the controller is showing, since |= can only turn it on. The
     * result is applied to the player.
     */
    public final void onStartReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        this.mute |= this.controller != null && this.controller.isControllerShowing();
        applyMute(this.mute);
    }

    public final void applyPreloadOption(boolean isPreload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, isPreload);
            return;
        }
        // Without video params nothing is bound. The isPreload argument only switches reporting;
        // exposure follows isDtReportEnabled().
        if (videoParams == null) {
            return;
        }
        VideoAutoReporter.bindVideoPlayer(buildVideoEntity().setExposureEnabled(isDtReportEnabled()).setReportEnabled(isPreload));
    }

    /**
     * When the definition is fhd, differs from lastDefinition and a match id exists, a toast
     * explains the restriction and the definition is blanked.
     */
    public final void checkFhdDefinition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 127);
        if (redirector != null) {
            redirector.redirect((short) 127, this);
            return;
        }
        if (definition.equals("fhd") && !definition.equals(lastDefinition) && !TextUtils.isEmpty(getMatchId())) {
            ToastHelper2.getInstance().showDefault("蓝光为腾讯体育会员专享");
            definition = "";
            LogFacade.warnMessage(logTag, "Change to FHD failure. match id : " + getMatchId());
        }
    }

    public boolean isSeekable;

    public boolean isPreloaded;

    /**
     * 播放器返回视频信息后，在主线程更新清晰度等状态
     */
    public final void dealNetVideoInfo(ITVKMediaPlayer player, TVKNetVideoInfo netVideoInfo) {
        // Only current-player info that is not null updates the observers, the network tips, the
        // definition list and the current definition. The trace's "defn" and the XY axis are
        // updated on every run, stale player or not.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 124);
        if (redirector != null) {
            redirector.redirect((short) 124, this, player, netVideoInfo);
            return;
        }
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
                    if (VideoPlayManager.this.lifeObservers != null) {
                        VideoPlayManager.this.lifeObservers.onNetVideoInfo(netVideoInfo);
                    }
                    if (getPlayStateCallback(VideoPlayManager.this) != null) {
                        getPlayStateCallback(VideoPlayManager.this).checkNetworkTips(netVideoInfo.getFileSizeByte());
                    }
                    long previewDurationSec = netVideoInfo.getPreviewDurationSec();
                    LogFacade.i(getLogTag(VideoPlayManager.this),
                            "dealNetVideoInfo(...), prePlayTime = " + previewDurationSec + " ; matchId = "
                            + VideoPlayManager.this.getMatchId());
                    // 不支持蓝光时排除 fhd
                    String unsupportedDefn = accessVideoParams(VideoPlayManager.this) == null
                            || !accessVideoParams(VideoPlayManager.this).isSupportFhd() ? "fhd" : null;
                    setDefinition(VideoPlayManager.this,
                            new TvkDefinitionList(netVideoInfo, unsupportedDefn));
                    VideoPlayManager manager = VideoPlayManager.this;
                    // The stream's current definition key replaces whatever was requested, so
                    // getCurrentDefinition follows the list's current entry.
                    manager.definition = getDefinition(manager).getCurrent().getKey();
                    // checkFhdDefinition runs only while the remote switch is off.
                    if (!RemoteValueConfig.isSwitchOn()) {
                        finishPlayback(VideoPlayManager.this);
                    }
                    if (getPlayStateCallback(VideoPlayManager.this) != null) {
                        getPlayStateCallback(VideoPlayManager.this)
                                .setPlaylist(getDefinition(VideoPlayManager.this));
                    }
                }
                if (getTraceSession(VideoPlayManager.this) != null) {
                    getTraceSession(VideoPlayManager.this)
                            .putParam("defn", VideoPlayManager.this.definition);
                }
                if (accessMediaPlayer(VideoPlayManager.this) != null) {
                    accessMediaPlayer(VideoPlayManager.this).setXYaxis(VideoPlayManager.this.xyAxis);
                }
            }
        });
    }

    /**
     * Stops with the cover kept and no idle reset inside stop, then sets state 6 and resets with
     * the COMPLETION scene. The host hears onVideoComplete(false) and the reporter is unbound. The
     * reset clears vid and video info, so replaying goes through setVideoParams or openInternal's
     * retry.
     */
    public final void onCompletion3() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 88);
        if (redirector != null) {
            redirector.redirect((short) 88, this);
            return;
        }
        stop(false, true);
        playState = 6;
        resetStateWithScene(ResetScene.COMPLETION);
        VideoPlayerListener listener = playListener;
        if (listener != null) {
            listener.onVideoComplete(false);
        }
        reportAutoPlayer();
    }

    /**
     * True unless reportInfo exists with interceptDt set; updateVideoReportInfo lifts the
     * interception.
     */
    public final boolean isDtReportEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this);
        }
        VideoReportInfo info = reportInfo;
        return info == null || !info.interceptDt;
    }

    /**
     * Uses the TVK flow id from reportInfo, falling back to getVid() when it is empty, and
     * prefixes the pid and an underscore when the params have one. Example: pid p1 and flow id f9
     * give "p1_f9", while no pid gives "f9".
     */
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
        if (TextUtils.isEmpty(flowId)) {
            flowId = getVid();
        }
        VideoParams params = videoParams;
        return params != null && !StringUtil.isEmpty(params.getPid()) ? videoParams.getPid() + "_" + flowId : flowId;
    }

    /**
     * AD for items that ItemClassifier.isNoAdBlockEntry accepts; VIDEO otherwise, including when
     * there are no params.
     */
    @NonNull
    public final TNVideoContentType getVideoContentType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 22);
        if (redirector != null) {
            return (TNVideoContentType) redirector.redirect((short) 22, this);
        }
        return getVideoParams() != null && ItemClassifier.isNoAdBlockEntry(getVideoParams().getItem())
                ? TNVideoContentType.AD : TNVideoContentType.VIDEO;
    }

    /**
     * Needs videoParams. A non-empty pid gives LIVING_MATCH, an empty one VIDEO.
     */
    @NonNull
    public final DTVideoPlayType getDtPlayType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 24);
        if (redirector != null) {
            return (DTVideoPlayType) redirector.redirect((short) 24, this);
        }
        return StringUtil.isEmpty(videoParams.getPid()) ? DTVideoPlayType.VIDEO : DTVideoPlayType.LIVING_MATCH;
    }

    /**
     * Needs a controller and videoParams. It builds the reporter entity for this player and view
     * with flow id, current activity, play type, content type and duration, then adds reportInfo's
     * DT and TVK item params, the video, pay and trial fields and the auto-play flag. The trial
     * length is reportInfo's preview seconds when reportInfo exists. Items without a CMS id get
     * article id "VIDEO" plus vid, so vid v1 gives "VIDEOv1", and type "4".
     */
    public final TNVideoEntity buildVideoEntity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 21);
        if (redirector != null) {
            return (TNVideoEntity) redirector.redirect((short) 21, this);
        }
        ITVKVideoViewBase videoViewBase = controller.getCurrentVideoView();
        View videoView = videoViewBase instanceof View ? (View) videoViewBase : null;
        TNVideoEntity entity = new TNVideoEntity(mediaPlayer, videoView).setVid(getFlowId())
                .setExtra(ActivityMonitor.getCurrentActivity()).setPlayType(getDtPlayType())
                .setContentType(getVideoContentType()).setPosition(getDuration());
        VideoReportInfo info = reportInfo;
        entity = entity.putAllParams(info != null ? info.dtItemParams : null);
        info = reportInfo;
        entity = entity.putAllParams(info != null ? info.tvkDtItemParams : null)
                .putParam("video_vid", videoParams.getVid()).putParam("video_pid", videoParams.getPid())
                .putParam("article_pay_status", videoParams.getArticlePayStatus())
                .putParam("is_cp_member", videoParams.isCpVipSubscription() ? 1 : 0)
                .putParam("pay_type", videoParams.getPayType(reportInfo));
        info = reportInfo;
        entity = entity.putParam("trial_video_length",
                info == null ? videoParams.getTrialVideoLength() : (float) info.previewDurationSec)
                .putParam("vuid", VideoAuthPrefs.getVuid())
                .putParam("is_match", getMatchId().isEmpty() ? "0" : "1").setOfflineParam(videoParams.offlineVideoParam);
        info = reportInfo;
        entity = entity.setAutoPlay(info != null && info.isAutoPlay == 1);
        if (NewsDetailPlayInterceptorKt.isNoCmsIdItem(videoParams.getItem())) {
            entity.putParam("article_id", "VIDEO" + videoParams.getVid());
            entity.putParam("article_type", "4");
        }
        return entity;
    }

    /**
     * Only https URLs get an id, and none while the forbid_tvk_url_file_id switch is on. The hash
     * fallback is the decimal form of String.hashCode, which can be negative and then starts with
     * "-".
     */
    @Nullable
    public final String getFileId(@NonNull String fileUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 71);
        if (redirector != null) {
            return (String) redirector.redirect((short) 71, this, fileUrl);
        }
        if (!fileUrl.startsWith("https://")) {
            return null;
        }
        if (RDConfig.getSwitch("forbid_tvk_url_file_id")) {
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
        // Run by createManager right after construction. It creates, without acquiring, the wake
        // lock from the application context, registers the network listener and fetches the audio
        // manager that requestAudioFocus needs.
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

    /**
     * Ads are switched on in the native config only when SDK ads are not disabled and adOn is set;
     * otherwise they are switched off.
     */
    public final void updateAudioEnable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 67);
        if (redirector != null) {
            redirector.redirect((short) 67, this);
            return;
        }
        if (!VideoSdkHelper.isVideoSdkAdsDisabled() && adOn) {
            PlayerNativeUtils.AdConfig2.setAdOn(true);
        } else {
            PlayerNativeUtils.AdConfig2.setAdOn(false);
        }
    }

    /**
     * Registers this manager for twelve player callbacks before each open, and installs the SDK
     * log listener obtained from Services.
     */
    public final void setListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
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

    /**
     * Adds the weakly holding network listener to the shared NetStatusManager; release removes it
     * through unregisterNetworkListener.
     */
    public final void registerNetListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 142);
        if (redirector != null) {
            redirector.redirect((short) 142, this);
            return;
        }
        com.tencent.renews.network.netstatus.NetStatusManager.getInstance().addNetStatusListener(netStatusListener);
    }

    /**
     * Only creates the lock and does not acquire it. SCREEN_BRIGHT_WAKE_LOCK keeps the screen on
     * at full brightness, and ON_AFTER_RELEASE resets the user activity timer when the lock is
     * released. An exception is logged and leaves wakeLock unset.
     */
    public final void acquireWakeLock(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, context);
            return;
        }
        try {
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                        "com.tencent.news:videoWakeLock");
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    /**
     * True only when mContext is a FragmentActivity whose lifecycle is at least RESUMED; any other
     * context, or null, gives false.
     */
    public final boolean isActivityResumed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this);
        }
        Context context = this.mContext;
        if (context instanceof FragmentActivity) {
            return ((FragmentActivity) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return false;
    }

    /**
     * Asks the default AdSwitchApi through canPlayItem; a null result counts as false.
     */
    public final boolean checkAdSwitch(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 39);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 39, this, item);
        }
        Boolean enabled = Services.safeGet(AdSwitchApi.class, "_default_impl_", Boolean.TRUE,
                api -> canPlayItem(item, api));
        return enabled != null && enabled;
    }

    /**
     * True for any CPU type DeviceType reports other than 0, 1 and 2.
     */
    public final boolean isOtherDeviceType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 62);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 62, this);
        }
        int type = DeviceType.getCpuType();
        return type != 0 && type != 2 && type != 1;
    }

    public boolean isSeekable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 160);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 160, this);
        }
        return isSeekable;
    }

    /**
     * False without params or item, or for the user's own item. The free seconds come from the
     * column for column items, from the item for pay items, and are 0 otherwise. Free seconds at
     * least equal to previewDurationSec need nothing; below that, a pay or locked item needs
     * purchase. Example: free 60 with preview 30 gives false, while free 0 with preview 30 checks
     * pay status. It needs reportInfo.
     */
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

        if (GuestInfoUtils.isItemMyself(item)) {
            return false;
        }

        float freeDuration = 0;
        if (ListItemUtils2.isColumnTag(item)) {
            freeDuration = ListItemUtils2.getVideoFreeDuration(item);
        } else if (ListItemUtils2.needsPay(item)) {
            freeDuration = item.getVideoFreeDuration();
        }

        if (freeDuration >= reportInfo.previewDurationSec) {
            // 试看范围内随便看
            return false;
        } else {
            // 超过试看范围需要购买
            return Services.call(ColumnPayApi.class).isPayItem(item) || Services.call(ColumnStateApi.class).isLockedItem(item);
        }
    }

    /**
     * Runs onCompletion3 on the main looper, as a normal completion would.
     */
    public void postCompletion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 86);
        if (redirector != null) {
            redirector.redirect((short) 86, this);
            return;
        }
        postToMain(this::onCompletion3);
    }

    /**
     * Reached through info code 63. With the first-audio-frame option on, a pre-started player is
     * paused as soon as audio starts, and preStarted is cleared.
     */
    public final void onStartAudio() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 98);
        if (redirector != null) {
            redirector.redirect((short) 98, this);
            return;
        }
        boolean enable = VideoPlayManagerConstantKt.getUseFirstAudioFrame();
        LogFacade.d(logTag, vid + " onStartAudio, preStart = " + preStarted + ", enable = " + enable);

        if (!enable) {
            return;
        }

        if (preStarted) {
            preStarted = false;
            pause();
        }
    }

    /**
     * Reached through info code 62. It clears the focus flag and runs startTask now if one exists;
     * otherwise the trace reports its final result. The host then hears that rendering started,
     * and continue-play seeks on exit using adPlayedMs.
     */
    public final void clearPendingTasks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 97);
        if (redirector != null) {
            redirector.redirect((short) 97, this);
            return;
        }
        hasAudioFocus = false;

        if (startTask != null) {
            startTask.run();
        } else if (traceReporter != null) {
            traceReporter.reportFinalTrace(isPreloaded, true);
        }

        if (playListener != null) {
            playListener.onVideoStartRender();
        }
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
        // Ads follow muteAudio or updateAudioEnable, and the speed is reset to 1.0 before the
        // state check, so they apply even when the open fails.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 68);
        if (redirector != null) {
            redirector.redirect((short) 68, this, Long.valueOf(startPos), Long.valueOf(endPos), Boolean.valueOf(muteAudio),
                    Boolean.valueOf(autoStart));
            return;
        }
        LogFacade.i(logTag, "open startPos:" + startPos + " endPos:" + endPos + " autoStart:" + autoStart);
        // Setting the focus flag makes requestAudioFocus return early until startPlayback clears
        // it, so an applyMute during the open cannot take audio focus.
        hasAudioFocus = true;

        Services.instance();
        AppStartService appStartService = Services.get(AppStartService.class);
        if (appStartService != null) {
            appStartService.initBootTasks();
        }

        if (muteAudio) {
            PlayerNativeUtils.AdConfig2.setAdOn(false);
        } else {
            // 处理广告
            updateAudioEnable();
        }

        // 重置倍速
        setPlaySpeedRatio(1.0f);

        // Normal path: the start is clamped to 0 for live or negative positions and stored as both
        // adPlayedMs and startPosMs, endPos is clamped to 0, the state becomes 2 and
        // perfomOpenVideo runs. Example: 3000 on demand stays 3000, while -5, or 3000 on live,
        // start at 0.
        if (inInitedState()) {
            long start = startPos < 0 || isLive ? 0 : startPos;
            setListeners();
            adPlayedMs = start;
            startPosMs = start;
            this.endPos = endPos <= 0 ? 0 : endPos;
            playState = 2;

            perfomOpenVideo();
            retryCount = 0;
        } else {
            LogFacade.e(logTag, "onError: InInitedState: false, mMediaPlayerStatus=" + playState);
            // After one retry the open is given up. The posted task tells the host error 112056
            // with a retry message, and is posted only when a listener is set or there are no
            // params.
            if (retryCount >= 1) {
                if (playListener != null || videoParams == null) {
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
                            if (accessCaptureListener(VideoPlayManager.this) != null) {
                                accessCaptureListener(VideoPlayManager.this)
                                        .onVideoStop(112056, 112056, "视频播放错误，请重试");
                            }
                        }
                    });
                }
                return;
            }
            // 只重试一次：重新设置参数后再打开
            VideoParams params = videoParams;
            // ignoreSameVid pushes setVideoParams into setVideoParams2 even for the same vid. When
            // that passes its checks, it rebuilds the video info and moves to state 1, so the
            // nested open can proceed. Without params nothing is retried.
            if (params != null) {
                params.setIgnoreSameVid(true);
                setVideoParams(videoParams);
                retryCount++;

                long start = startPos;
                if (start < 0 || isLive) {
                    start = 0;
                }
                // The nested open re-enters this method with retryCount at 1, so a second failure
                // ends in the error branch rather than another retry.
                if (playState != 7) {
                    open(start);
                }
                if (autoStart) {
                    start();
                }
            }
        }
    }

    /**
     * All posted work goes through mainHandler, which lets resetStateWithScene cancel it in one
     * call.
     */
    public final void postToMain(Runnable runnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, runnable);
            return;
        }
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
    /**
     * When set and different from vid at stop time, stop saves its watch progress and clears it.
     */
    public String historyVid;
    public String cid;
    public String title;
    public String pid;
    /**
     * Overrides every mute request in applyMute, abandoning focus, and keeps startPlayback from
     * requesting focus.
     */
    public boolean forceMute;
    /**
     * Set by stop. From then on, startPlayback reloads the player libraries instead of animating
     * the cover at once.
     */
    public boolean stoppedOnce;

    /**
     * The full stop resets to idle and nulls the video info, so this open goes through
     * openInternal's retry, which rebuilds the info from the kept videoParams when no earlier
     * retry is counted.
     */
    public void restartPlayback() {
        definitionChanged = true;

        stop();
        open(0L);
    }

    public final void removeDelayedTask(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    public final void unregisterNetworkListener() {
        NetStatusManager.getInstance().removeNetStatusListener(netStatusListener);
    }

    /**
     * Reset with ResetScene.NONE; see resetStateWithScene.
     */
    public final void resetToIdle() {
        resetStateWithScene(ResetScene.NONE);
    }

    /**
     * Cancels all pending main-looper work first, so queued callbacks of the old video cannot act
     * after the reset. It then clears the per-video flags, vid and video info, sets state 6, drops
     * startTask, releases a held wake lock and lets the controller reset for the scene.
     * videoParams, the player and the listeners are kept.
     */
    public final void resetStateWithScene(ResetScene resetScene) {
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
        playState = 6;
        startTask = null;

        PowerManager.WakeLock lock = wakeLock;
        if (lock != null && lock.isHeld()) {
            wakeLock.release();
        }

        PlayController playController = controller;
        if (playController != null) {
            playController.resetPlayer(resetScene);
        }
    }

    /**
     * The controller runs muteAfterCpError only while nothing has played yet, that is at position
     * 0; without a controller or player nothing happens.
     */
    public final void showCoverIfNotStarted() {
        if (controller == null) {
            return;
        }

        ITVKMediaPlayer player = mediaPlayer;
        if (player == null) {
            return;
        }

        if (player.getCurrentPosition() != 0L) {
            return;
        }

        controller.muteAfterCpError();
    }

    /**
     * Negative positions are clamped to 0. isAdPlaying marks the seek until onSeekComplete, stop
     * or a reset clears it.
     */
    public final void seekTo2(int progress, boolean isForcePositioning) {
        ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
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

    /**
     * Skipped without a player and in states 1 and 6. forceMute overrides the request: output
     * muted, focus abandoned. Otherwise the player follows isMute and, only while it plays, focus
     * is requested for sound or abandoned for mute. The effective value also drives the gain
     * fallback and the shared cachedFlag.
     */
    public final void applyMute(boolean isMute) {
        ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            int state = playState;
            if (state != 6 && state != 1) {
                if (forceMute) {
                    player.setOutputMute(true);
                    abandonAudioFocus();
                    isMute = true;
                } else {
                    player.setOutputMute(isMute);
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

    /**
     * Rebuilds everything for a new vid, and does nothing without a controller, with an empty vid,
     * or after release. The asset is a live sid, a personal-live pid, an offline vid when offline
     * params exist, or an online vid. Play type is 1 for live, 3 for offline and 2 otherwise. A
     * new trace is started, offline, ad-mode and display-definition setup run, and the state ends
     * at 1.
     */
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
        if (controller == null || TextUtils.isEmpty(vid) || 7 == playState) {
            return;
        }

        this.cid = cid;
        this.title = title;
        this.pid = pid;
        this.vid = vid;
        this.isLive = isLive;
        final OfflineVideoParam offlineVideoParam = videoParams.offlineVideoParam;
        // True whenever offline parameters are present.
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
            SceneParamsKt.addSceneParams(this.playerVideoInfo, ((IAdvert) videoParams.getItem()).getSdtFrom(), 6);
        } else {
            SceneParamsKt.addSceneParams(this.playerVideoInfo, "", videoParams.getPlayerUiType(), DefinitionExp.getExpDefinitionRule());
        }

        if (this.isLive) {
            this.playerVideoInfo.setPlayType(1);
        } else {
            if (isLive2) {
                this.playerVideoInfo.setPlayType(3);
            } else {
                this.playerVideoInfo.setPlayType(2);
            }
        }

        // A player in state 2, 3, 4 or 5 is stopped without the idle reset, which would wipe the
        // video info just built.
        if (playState != 0 && playState != 1 && playState != 6) {
            stop(false);
            controller.showPlayerControls();
        }

        // Each video gets a fresh trace that reports through logTraceSession and takes the
        // observer set earlier.
        this.traceReporter = new VideoTrace(videoParams, this::logTraceSession);
        this.traceReporter.setListener(traceObserver);

        reportPreloadType(isLive);

        userInfo = getUserInfo();

        definitionChanged = false;

        setupOfflineInfo(vid, cid, pid, offlineVideoParam);

        setupAdMode(videoParams.getItem());

        definition3 = getDefinition();

        // State 1 is one of the two states openInternal opens from.
        playState = 1;

        if (playerView != null) {
            playerView.onResult(vid, pid);
        }
    }

    /**
     * Play mode order: an explicit close-ad type from the params comes first. Next, for items the
     * ad switch allows that are not ads themselves, the mode is the player type name for 2 when
     * the params turn ads off, and empty otherwise. Every other case uses
     * VideoSdkHelper.controlName.
     */
    public final void setupAdMode(Item item) {
        if (!StringUtil.isEmpty(videoParams.getCloseAdType())) {
            TvkVideoInfoHelper.setPlayMode(playerVideoInfo, videoParams.getCloseAdType());
        } else if (checkAdSwitch(item) && !item.isAdvert()) {
            if (mediaPlayer != null) {
                VideoParams params = videoParams;
                if (params != null && !params.getIsAdOn()) {
                    LogUtils.logInfo(logTag, "ad remote config pre videoAdSwitch is off");
                    TvkVideoInfoHelper.setPlayMode(playerVideoInfo, PlayerNativeUtils.getPlayerTypeName(2));
                    return;
                }
            }
            TvkVideoInfoHelper.setPlayMode(playerVideoInfo, "");
        } else {
            LogUtils.logInfo(logTag, "close all video ad");
            TvkVideoInfoHelper.setPlayMode(playerVideoInfo, VideoSdkHelper.controlName);
        }
    }

    /**
     * Only offline videos (isLive2) get the cache_record_video compatibility mode and
     * download-proxy business id 10001.
     */
    public final void setupOfflineInfo(String vid, String cid, String pid, OfflineVideoParam offlineVideoParam) {
        if (isLive2) {
            playerVideoInfo.addConfigMap("compatible_mode", "cache_record_video");
            DownloadProxyBiz.attachBizId(playerVideoInfo, 10001);
        }
    }

    /**
     * preloadType is p2p when the download proxy is loaded and the relevant feature flag holds
     * (danmaku support when the argument is true, fullscreen support otherwise); otherwise it is
     * url. player is self or system depending on whether SoLoader has loaded. Debug builds also
     * record the so architectures.
     */
    public final void reportPreloadType(boolean isPreload) {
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
            traceReporter.putParam("playerArch", String.valueOf(VideoSoStore.getVideoSoArch(VideoSoManager2.getInstance().soType)));
            traceReporter.putParam("downloadArch", String.valueOf(P2PSoManager.getInstance().getSoArch()));
        }
    }

    @Deprecated
    public void skipAd() {
        if (mediaPlayer != null) {
            mediaPlayer.skipAd();
        }
    }

    /**
     * Tells the player the skip was allowed, marks a definition change and starts.
     */
    public void onSkipAd() {
        mediaPlayer.onSkipAdResult(true);
        definitionChanged = true;
        start();
    }

    /**
     * Works only in states 2 to 5 with a controller. It records the start request, refreshes user
     * info and clears the focus flag so requestAudioFocus can run. From 3, or from 5 with a ready
     * surface, the player really starts and moves to 4: reporter bound, onStartReady and focus for
     * a normal start, startTask prepared, cover or library reload, host told, wake lock taken if
     * permitted. In 2 the request stays recorded and onVideoPrepared completes it.
     */
    public final void startPlayback(final boolean isPreStart) {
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
        controller.resetForbidVipMaskMute();

        updateUserInfo();

        this.isAudioFocused = true;

        // A start in state 5 before the surface exists is deferred until onSurfaceCreated calls
        // start() again.
        this.isPausedState = (playState == 5) && !controller.isSurfaceReady();

        if (traceReporter != null) {
            traceReporter.markStart("start_action");
        }

        if (playState == 3 || (playState == 5 && controller.isSurfaceReady())) {
            playState = 4;

            if (traceReporter != null) {
                traceReporter.markStart("start");
            }

            LogFacade.warnMessage(logTag, "open impl " + vid + ", isPreStart = " + isPreStart);

            boolean isPause = mediaPlayer.isPaused();
            applyPreloadOption(isPreStart);
            mediaPlayer.start();

            if (!isPreStart) {
                onStartReady();
                if (!isPaused2 && !forceMute) {
                    requestAudioFocus();
                }
            }
            // One PlayTask is reused across starts; its arguments are refreshed so that a new post
            // acts on the current controller and pause state.
            if (startTask == null) {
                startTask = new PlayTask(isPause, controller);
            } else {
                startTask.setPlayArgs(isPause, controller);
            }
            frameOutPosted = false;

            // Before any stop the cover is animated at once. After a stop, startTask is posted 200
            // ms later if loading the libraries again fails.
            if (!stoppedOnce) {
                controller.setCoverVisibleAnim(true, true, definitionChanged);
            } else {
                // after a stop the player libraries may need to be loaded again before starting
                if (!TPLibraryLoader.loadAllLibraries(AppUtil.getGlobalApplication())) {
                    postToMainDelayed(startTask, 200L);
                }
            }

            definitionChanged = false;

            isAudioFocusHeld = false;

            isFullScreen = false;

            postToMain(new Runnable() {
                @Override
                public void run() {
                    if (accessCaptureListener(VideoPlayManager.this) != null) {
                        accessCaptureListener(VideoPlayManager.this).onVideoStart();
                    }
                }
            });

            if (controller != null && controller.checkPermission(PermissionConfig.wakeLock, permissionCallback)) {
                acquireWakeLock();
            }
        } else if (playState != 4 || !mediaPlayer.isPlaying()) {
            // Other starts update the cover too, except in state 4 while the player is already
            // playing.
            controller.setCoverVisibleAnim(false, false, definitionChanged);
        }

        LogFacade.warnMessage(logTag, "wait for start " + vid);
    }

    /**
     * Format types 1, 4 and 5 are labelled mp4. Any other type is HLS: hls_new when the URL
     * matches m3u8SegmentPattern, hls otherwise, and hls_multi replaces both when isMultiStream is
     * set. Live info always passes 0 and so counts as HLS.
     */
    public final void reportFormat(String url, boolean isMultiStream, int dataFormat) {
        if (1 != dataFormat && 4 != dataFormat && 5 != dataFormat) {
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

    /**
     * Unbinds this player from VideoAutoReporter. pause in a legal state, stop, onCompletion3 and
     * the error handler all end with it.
     */
    public final void reportAutoPlayer() {
        VideoAutoReporter.unbindVideoPlayer(this.mediaPlayer);
    }

    /**
     * Requests a capture at the current position, sized to the controller's player view. Passing
     * true sets isFullScreen, which lets a thrown exception reach the host as a null capture.
     * Without a controller nothing happens.
     */
    public void getVideoFrame(boolean keepPlayerOnCapture) {
        try {
            if (controller == null) {
                return;
            }

            if (keepPlayerOnCapture) {
                isFullScreen = keepPlayerOnCapture;
            }

            View playerView = controller.getPlayerView();

            frameCapturer.requestCapture(getCurrentPosition(), controller.getViewState(),
                    playerView.getWidth(), playerView.getHeight());
        } catch (Exception e) {
            SLog.logException(e);
            if (playListener != null && isFullScreen) {
                isFullScreen = false;
                if (!isAudioFocusHeld) {
                    controller.showLoadingView();
                }
                playListener.onCaptureScreen(null);

                if (playState == 4) {
                    controller.showControllerView();
                }
            }
        }
    }

    /**
     * A null param means start at 0, no end position and autoStart true.
     */
    @Override
    public void open(VideoOpenParam videoOpenParam) {
        long startPos = videoOpenParam == null ? 0L : videoOpenParam.getSkipStartPos();
        long endPos = videoOpenParam == null ? 0L : videoOpenParam.getSkipEndPos();
        boolean autoStart = videoOpenParam == null || videoOpenParam.getAutoStart();
        openInternal(startPos, endPos, false, autoStart);
    }

    /**
     * Records the request in isPaused2, which keeps startPlayback from requesting focus while
     * muted, and applies it. The controller is told only about manual changes, with -1 for both
     * volumes.
     */
    public void setOutputMute(boolean isMute, boolean isManual) {
        this.isPaused2 = isMute;
        applyMute(isMute);

        if (controller != null && isManual) {
            controller.onVolumeChanged(isMute, -1, -1);
        }
    }

    /**
     * Always clears the logo registry, abandons focus and cancels a pending startTask, even when
     * nothing is open; states 0, 7 and -1 stop there. Otherwise the trace reports, the player
     * stops, the state becomes 6, the capturer is released, the cover follows keepCover, per-play
     * flags clear and stoppedOnce is set. isMe also resets to idle and sends the host
     * onVideoStop(0, 0, ""). Last, the reporter is unbound and a differing historyVid has its
     * progress saved.
     */
    @Override
    public void stop(final boolean isMe, boolean keepCover) {
        LogFacade.error(logTag, "stop(" + isMe + ", " + keepCover + "), mVid: " + vid);
        DownloadProxyConfig.registry.clear();
        abandonAudioFocus();
        removeDelayedTask(startTask);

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

        if (isMe) {
            resetToIdle();

            if (playListener != null) {
                playListener.onVideoStop(0, 0, "");
            }
        }

        reportAutoPlayer();

        if (!TextUtils.isEmpty(historyVid)) {
            if (!TextUtils.equals(historyVid, vid)) {
                WatchHistoryUtils.saveProgress(true, controller, historyVid);
                historyVid = null;
            }
        }
    }
    /**
     * Definition last requested through switchDefinition; the please-wait toast for info code 46
     * shows its label.
     */
    public String targetDefinition;

    public boolean ignoreSeekEnd;

    /**
     * A key equal to the current definition does nothing, though definitionSwitched is still
     * cleared. Otherwise the key becomes the current and target definition, a definition change is
     * marked, the key goes to the controller's text holder or DefinitionStore and the surface
     * texture resumes. Offline videos rebuild the asset: the downloaded definition plays offline
     * with cache mode and type 3, any other plays online with type 2. Online videos use the plain
     * switch and ignore IllegalStateException.
     */
    @Override
    public void switchDefinition(@NonNull MediaInfo mediaInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 100);
        if (redirector != null) {
            redirector.redirect((short) 100, this, mediaInfo);
            return;
        }
        this.definitionSwitched = false;

        String key = mediaInfo.getKey();
        if (key.equals(definition)) {
            return;
        }

        definition = key;
        targetDefinition = key;
        definitionChanged = true;
        TextHolder textHolder = (null == controller) ? null : controller.getPlayerEventListener();

        if (textHolder == null) {
            DefinitionStore.applyDefinition(definition, isLive());
        } else {
            textHolder.setText(definition);
        }

        if (controller != null && controller.getCurrentVideoView() != null) {
            controller.getCurrentVideoView().resumeSurfaceTexture();
        }

        OfflineVideoParam offlineVideoParam = (videoParams == null) ? null : videoParams.offlineVideoParam;
        if (offlineVideoParam != null) {
            TVKAssetBase vAsset;
            // 判断当前清晰度是否是离线下载的清晰度，是则离线播放，否则在线播放
            if (!StringUtil.isSameOrBothEmpty(offlineVideoParam.getDefinition(), definition)) {
                // 如果不是当前下载的清晰度，播放在线url
                vAsset = new TVKOnlineVodVidAsset(vid, channelId);
                playerVideoInfo.setPlayType(2);
                playerVideoInfo.removeConfigMap("compatible_mode");
            } else {
                vAsset = new TVKOfflineVodVidAsset(vid, channelId, 0);
                playerVideoInfo.setPlayType(3);
                playerVideoInfo.addConfigMap("compatible_mode", "cache_record_video");
            }

            playerVideoInfo.setAsset(vAsset);
            playerVideoInfo.setDefinition(definition);
            mediaPlayer.switchDefinition(getUserInfo(), playerVideoInfo);
        } else {
            try {
                mediaPlayer.switchDefinition(definition);
            } catch (IllegalStateException ignored) {
                // 播放器状态不对时忽略
            }
        }
    }

    /**
     * Like open(long), but the caller picks autoStart, which matters only on openInternal's retry
     * path.
     */
    public void open(long position, boolean isPlay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, new Object[]{this, Long.valueOf(position), Boolean.valueOf(isPlay)});
            return;
        }

        openInternal(position, 0L, false, isPlay);
    }

    /**
     * Stops without keeping the cover; dismissPlayer is passed on as isMe.
     */
    public void stop(final boolean dismissPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, dismissPlayer);
            return;
        }

        stop(dismissPlayer, false);
    }

    /**
     * This callback and the ad, landing-view, reuse, config and mute methods below only forward to
     * a redirector when one is returned; otherwise they have no effect.
     */
    @Override
    public void onAdWarnerTipClick(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 108);
        if (redirector != null) {
            redirector.redirect((short) 108, this, player);
        }
    }

    @Override
    public void onEnterVipTipClick(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 109);
        if (redirector != null) {
            redirector.redirect((short) 109, this, player);
        }
    }

    @Override
    public void onLandingViewClosed(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 110);
        if (redirector != null) {
            redirector.redirect((short) 110, this, player);
        }
    }

    @Override
    public void onLandingViewFail(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 112);
        if (redirector != null) {
            redirector.redirect((short) 112, this, player);
        }
    }

    @Override
    public void onLandingViewWillPresent(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 111);
        if (redirector != null) {
            redirector.redirect((short) 111, this, player);
        }
    }

    public void onPostAdCloseClick(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 136);
        if (redirector != null) {
            redirector.redirect((short) 136, this, player);
        }
    }

    @Override
    public void onPostAdFinish(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 135);
        if (redirector != null) {
            redirector.redirect((short) 135, this, player);
        }
    }

    @Override
    public void onPostrollAdPreparing(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 133);
        if (redirector != null) {
            redirector.redirect((short) 133, this, player);
        }
    }

    public void onPreAdCloseClick(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 131);
        if (redirector != null) {
            redirector.redirect((short) 131, this, player);
        }
    }

    /**
     * Reached through accessReuseMediaPlayer.
     */
    public void onReuse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
        }
    }

    public void setAdConfig(boolean isOn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 157);
        if (redirector != null) {
            redirector.redirect((short) 157, this, isOn);
        }
    }

    public void setIgnoreGlobalMute(final boolean isIgnore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 167);
        if (redirector != null) {
            redirector.redirect((short) 167, this, isIgnore);
        }
    }

    public void setMuteState(boolean manualMute, int volume, int phoneVolume) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 155);
        if (redirector != null) {
            redirector.redirect((short) 155,
                    new Object[]{this, Boolean.valueOf(manualMute), Integer.valueOf(volume), Integer.valueOf(phoneVolume)});
        }
    }

    /**
     * Called from onNetVideoInfo; it has no effect unless a redirector is returned.
     */
    public final void notifyNetVideoInfo(TVKNetVideoInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 126);
        if (redirector != null) {
            redirector.redirect((short) 126, this, info);
        }
    }

    /**
     * Final step of a start, posted by onVideoFrameOut, posted late by startPlayback after a
     * failed library reload, or run directly by clearPendingTasks. It reports the trace finish if
     * that has not been reported yet. Then it either pauses the player when playerReady is set,
     * clearing it, or asks the stored controller to animate the cover with autoPlay.
     */
    public class PlayTask implements Runnable {
        /**
         * Holds whether the player reported itself paused when the start was made; it is passed as
         * the cover animation's second argument.
         */
        public boolean autoPlay;
        /**
         * Holds the controller strongly; attachVideoPlayController updates it when the controller
         * changes.
         */
        public PlayController weakController;

        public PlayTask(final Boolean autoPlay, final PlayController controller) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17469, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, VideoPlayManager.this, autoPlay, controller);
                return;
            }

            setPlayArgs(autoPlay, controller);
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17469, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this);
                return;
            }

            if (VideoPlayManager.getTraceSession(VideoPlayManager.this) != null
                    && !VideoPlayManager.getTraceSession(VideoPlayManager.this).isReported()) {
                VideoPlayManager.getTraceSession(VideoPlayManager.this)
                        .reportFinish(VideoPlayManager.getSurfaceReady(VideoPlayManager.this));
                VideoPlayManager.setSurfaceReady(VideoPlayManager.this, false);
            }

            LogFacade.warnMessage(VideoPlayManager.getLogTag(VideoPlayManager.this),
                    String.format("[start] vid = %s, isPreStart = %s", VideoPlayManager.getVideoId(VideoPlayManager.this),
                            Boolean.valueOf(VideoPlayManager.getPlayerReady(VideoPlayManager.this))));

            if (VideoPlayManager.getPlayerReady(VideoPlayManager.this)) {
                VideoPlayManager.setPlayerReady(VideoPlayManager.this, false);
                VideoPlayManager.this.pause();
                return;
            }

            PlayController controller = weakController;
            if (controller != null) {
                controller.setCoverVisibleAnim(true, autoPlay, false);
            }
        }

        public void setPlayArgs(boolean autoPlay, final PlayController controller) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17469, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, new Object[]{this, Boolean.valueOf(autoPlay), controller});
                return;
            }

            this.autoPlay = autoPlay;
            this.weakController = controller;
        }
    }


    /**
     * Static and holding the manager through a WeakReference, so registration with the shared
     * NetStatusManager does not keep a dropped manager reachable. Events for a collected manager,
     * or for one without a controller, are ignored.
     */
    public static class NetworkChangeListener implements NetStatusListener {

        public WeakReference<VideoPlayManager> managerRef;

        public NetworkChangeListener(final VideoPlayManager player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17470, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, player);
                return;
            }

            managerRef = new WeakReference<>(player);
        }

        /**
         * Callback of the mobile-data tip. On Wi-Fi the current definition is switched again and
         * started; otherwise the controller plays the video.
         */
        public static void resumeOnNetwork(final VideoPlayManager player, final boolean confirm) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17470, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, player, confirm);
                return;
            }

            if (NetStatusHelper.isWifi()) {
                // WIFI环境下切流并播放
                player.autoSwitchDefinition(player.getDefinition());
            } else {
                // 继续播放
                VideoPlayManager.getPlayStateCallback(player).playVideo();
            }
        }

        /**
         * Each change runs three independent checks. Moving to mobile data while playing shows the
         * data tip unless KingCardStatus reports a king card, and pauses when the tip was not
         * shown. Moving to Wi-Fi while a tip is removed plays if the player is not playing. Losing
         * connectivity while a tip is removed shows a toast and stops fully.
         */
        @Override
        public void OnNetStatusChanged(final NetworkStatus olds, final NetworkStatus news) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17470, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, olds, news);
                return;
            }

            if (managerRef == null) {
                return;
            }

            final VideoPlayManager player = managerRef.get();
            if (player == null) {
                return;
            }

            PlayController controller = VideoPlayManager.getPlayStateCallback(player);
            if (controller == null) {
                return;
            }

            if (VideoPlayManager.accessMediaPlayer(player).isPlaying() && news.isMobile()) {
                boolean isOnlyFlowUser = Services.call(KingCardStatus.class).isKingCard();
                // 如果不是自由流量，则进行移动网络提示
                if (!isOnlyFlowUser && !controller.showNetworkTips(player.getVid(),
                        share -> resumeOnNetwork(player, share))) {// 流量提示框没显示，暂停播放
                    // The cover's play button stops being forced hidden before the pause.
                    controller.getCoverView().setAwaysHidePlayButton(false);
                    player.pause();
                }
            }

            if (news.isWifi()) {
                if (controller.detachTipsView(null) && !VideoPlayManager.accessMediaPlayer(player).isPlaying()) {
                    controller.playVideo();
                }
            }

            if (!NetStatusHelper.isConnected()) {
                final boolean isListNotify = controller.detachTipsView(null);
                if (isListNotify) {
                    ToastHelper2.getInstance().showIfEnabled("无法连接到网络");
                    player.stop();
                }
            }

            LogFacade.warnMessage("VideoPlayManager", "networkChanged, new is = " + news.toString());
        }
    }
}
