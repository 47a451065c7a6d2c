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
import com.tencent.news.debug.DebugHelper;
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

/**
 * 功能类：与播放器交互
 */
public class VideoPlayManager implements VideoPlayerApi {
    public static int instanceCount;
    public static HashMap<String, String> blackList;
    public static boolean firstCreated;
    public static Boolean cachedFlag;
    public static Pattern m3u8SegmentPattern;
    public TVKPlayerVideoInfo playerVideoInfo;
    public VideoParams videoParams;
    public String vid;
    public String videoUrl;
    public String videoTitle;
    public String channelId;
    public String coverUrl;
    public ResultCallback resultCallback;
    @Nullable
    public PlayController controller;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public VideoTrace traceReporter;
    @Nullable
    public TvkPlayerListener coverController;
    @Nullable
    public VideoPlayerCallback videoPlayerCallback;
    public VideoTraceCallback traceConfig;
    public boolean isReleased;
    public PlayTask playTask;
    public TVKUserInfo userInfo;
    @Nullable
    public AdStateListener adPlayListener;
    public PowerManager.WakeLock wakeLock;
    @Nullable
    public String playId;
    public TvkDefinitionList definitionList;
    public boolean pendingStart;
    public PowerManager powerManager;
    public String logTag;
    public boolean isPaused;
    public boolean isStopped;
    public int playState;
    public boolean isPrepared;
    public boolean isLive;
    public VideoReportInfo reportInfo;
    public String reportVid;
    public String reportPageId;
    public long playStartTime;
    public boolean shouldResume;
    public boolean isAudioFocusGranted;
    public boolean isAudioFocusHeld;
    public Boolean cachedPlayable;
    public ScreenCaptureController frameCapturer;
    public long adPlayedMs;
    public long endPos;
    public boolean isAudioFocused;
    public PermissionRequest2.PermissionCallback permissionCallback;
    public boolean hasAudioFocus;
    public boolean surfaceReady;
    public Handler mainHandler;
    public boolean playerReady;
    public boolean isCompleted;
    public boolean isBuffering;
    public float playSpeed;
    public boolean isLooping;
    public boolean adOn;
    public int replayCount;
    public boolean muted;
    public int bufferPercent;
    public NetStatusListener netStatusListener;
    public boolean netListenerRegistered;
    public TvkVideoLifeObservers lifeObservers;
    public Context mContext;
    public ITVKMediaPlayer mediaPlayer;
    public PlaybackInfoSource tvkPlayer;
    public ContinuePlayCompat continuePlayCompat;

    static {
        // When a redirector is registered for this slot it takes over the whole static setup and
        // none of the defaults below are assigned, so every static field keeps its Java default
        // (0, null, false).
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 237);
        if (redirector != null) {
            redirector.redirect((short) 237);
        } else {
            // Counting starts at 1, so the first manager logs as "VideoPlayManager-1". The counter
            // is a plain static int with no synchronization.
            instanceCount = 1;
            blackList = new HashMap<>();
            // These device model strings are stored as keys with empty values, so callers can only
            // test membership with containsKey. The values carry no meaning.
            VideoPlayManager.blackList.put("N1T", "");
            VideoPlayManager.blackList.put("N1W", "");
            VideoPlayManager.blackList.put("X909T", "");
            VideoPlayManager.blackList.put("X909", "");
            VideoPlayManager.blackList.put("GT-I950", "");
            new ArrayDeque<>();
            firstCreated = false;
            cachedFlag = null;
            // This matches any string containing word characters, a dot, digits, then ".ts.m3u8".
            // For example, "seg.12.ts.m3u8?x=1" matches but "seg.ts.m3u8" does not. The leading
            // and trailing ".*" let the match run against a full URL.
            m3u8SegmentPattern = Pattern.compile(".*\\w+\\.\\d+\\.ts\\.m3u8.*");
        }
    }

    /**
     * Builds a manager bound to the given looper, which is passed straight to the media player
     * factory and may be null (see preload and getInstance). When a redirector is present the
     * whole body is skipped, so no field below is set.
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
        // The permission callback forwards a grant to onPermissionGranted on this manager, unless
        // its own redirector handles the call first.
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
                VideoPlayManager.onPermissionGranted(VideoPlayManager.this);
            }
        };
        // Audio focus and surface start out as available (true). Player readiness, completion and
        // buffering start out false until the player reports otherwise.
        hasAudioFocus = true;
        surfaceReady = true;
        // This handler always posts to the main thread, whatever looper the player was created
        // with.
        mainHandler = new Handler(Looper.getMainLooper());
        playerReady = false;
        isCompleted = false;
        isBuffering = false;
        // A speed of 1.0 means normal playback rate.
        playSpeed = 1.0F;
        isLooping = false;
        adOn = true;
        replayCount = 0;
        muted = false;
        bufferPercent = 0;
        netStatusListener = new VideoNetStatusListener(this);
        netListenerRegistered = false;
        lifeObservers = new TvkVideoLifeObservers();
        // Post-increment: this instance takes the current count and the next one gets count + 1.
        // This overrides the plain tag set at the top of the constructor.
        logTag = "VideoPlayManager-" + instanceCount++;
        mContext = AppUtil.getGlobalApplication();
        // The player is created with the application context rather than a caller's context, so
        // this manager does not hold on to an Activity.
        mediaPlayer = TvkPlayerFactoryProvider.getProxyFactory().createMediaPlayer(mContext, null, looper);
        // The wrapper must be built after the player exists, because it wraps this specific
        // instance.
        tvkPlayer = new TvkMediaPlayerWrapper(mediaPlayer);
        playState = 0;
        // The capture controller and the continue-play helper both take "this" while construction
        // is still running. They run last, so the log tag and player are already set when they
        // receive it.
        frameCapturer = new ScreenCaptureController(false, this);
        continuePlayCompat = new ContinuePlayCompat(logTag, this);
    }

    /**
     * Factory that times construction only; init() runs after the measurement and is not counted.
     * The "!firstCreated" argument marks the very first creation in the process, whether it came
     * from here or from preload. After that the flag stays true.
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
     * Creates and immediately releases a throwaway manager so that the first real creation is
     * cheaper. It runs only when PlayerPerfTrace allows it. The null looper is passed straight to
     * the player factory.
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
            // Only the create-plus-release time is reported. If preload runs first, later
            // createManager calls are reported as not first.
            PlayerPerfTrace.reportCreate(System.currentTimeMillis() - t, !firstCreated, true);
            if (!firstCreated) {
                firstCreated = true;
            }
        }
    }

    /**
     * The static get/set helpers from here on read or write one field of the given manager
     * directly, with no checks. Each setter returns the value it stored, so a call can be used as
     * an expression.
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
     * Delegates to clearPendingTasks on the given manager.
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
     * Delegates to onStartAudio on the given manager.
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
     * Delegates to resetToIdle on the given manager.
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
     * Delegates to reportAutoPlayer on the given manager.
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
     * Delegates to checkFhdDefinition on the given manager.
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

    /**
     * Boxed Boolean, so null is a third state alongside true and false; the constructor starts it
     * at null.
     */
    public static Boolean setCachedPlayable(VideoPlayManager playManager, Boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 187);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 187, playManager, flag);
        }
        playManager.cachedPlayable = flag;
        return flag;
    }

    /**
     * Returns the result of isActivityResumed on the given manager.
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
     * Static shared flag; it stays null unless assigned elsewhere, so callers must handle null.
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
     * Despite the name, every call builds a new manager through createManager with a null looper.
     * No instance is cached.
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
     * Returns exactly what adSwitchApi.isAdItem reports for the item. A null adSwitchApi throws.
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
     * DebugHelper.
     */
    private void logTraceSession(VideoTrace trace) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 180);
        if (redirector != null) {
            redirector.redirect((short) 180, this, trace);
            return;
        }
        DebugHelper.reportParamsTrace(videoParams, trace);
    }

    /**
     * Thin wrapper; the start and end flags are forwarded unchanged to updateVideoReportInfo.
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
}
