/*
 * Collects quality data for each video-on-demand play and sends it as step-numbered reports
 * through TVKBeaconReporter, or writes it to a disk cache so a later start can send it. onEvent
 * turns each player event into a report step through eventStepMap and posts it to a shared
 * executor. There, dispatchEvent passes the step to the optional sub-reporters and then to the
 * lambda handler registered in initEventHandlers. Handlers fill shared state objects (common
 * fields, url, buffering, seek, switch, subtitle, audio and summary data), and each report method
 * serializes them through fillCommonProperties and sendOrCache before resetting them. Step 4104
 * starts a play by clearing this state, and the finish and cache steps flush the pending reports
 * in a fixed order.
 */
package com.tencent.qqlive.tvkplayer.report.quality.feitian;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.asset.ITVKAsset;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOfflineVodVidAsset;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodQuickPlayAsset;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodVidAsset;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodXmlAsset;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.event.CdnErrorInfo;
import com.tencent.qqlive.tvkplayer.event.EventBooleanHolder;
import com.tencent.qqlive.tvkplayer.event.EventErrorHolder;
import com.tencent.qqlive.tvkplayer.event.EventIntHolder;
import com.tencent.qqlive.tvkplayer.event.EventPlaybackInfo;
import com.tencent.qqlive.tvkplayer.event.EventRangeHolder;
import com.tencent.qqlive.tvkplayer.event.EventStatusInfo;
import com.tencent.qqlive.tvkplayer.event.EventStringIntMapHolder;
import com.tencent.qqlive.tvkplayer.event.EventStringPairHolder;
import com.tencent.qqlive.tvkplayer.event.EventTextHolder;
import com.tencent.qqlive.tvkplayer.event.EventVideoFxHolder;
import com.tencent.qqlive.tvkplayer.event.EventVideoInfoHolder;
import com.tencent.qqlive.tvkplayer.event.PlayerEventListener;
import com.tencent.qqlive.tvkplayer.plugin.Plugin;
import com.tencent.qqlive.tvkplayer.postprocess.api.TVKMonetCapability;
import com.tencent.qqlive.tvkplayer.report.api.TVKBeaconReporter;
import com.tencent.qqlive.tvkplayer.report.utils.AssetTypeUtils;
import com.tencent.qqlive.tvkplayer.report.utils.ReportUtils;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.SdkInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.config.TVKUrlConfig;
import com.tencent.qqlive.tvkplayer.tools.log.LogImpl;
import com.tencent.qqlive.tvkplayer.tools.log.Logger;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuInfo2;
import com.tencent.qqlive.tvkplayer.tools.utils.DiskCache;
import com.tencent.qqlive.tvkplayer.tools.utils.ExecutorHolder;
import com.tencent.qqlive.tvkplayer.tools.utils.IpUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.NetworkMonitor;
import com.tencent.qqlive.tvkplayer.tools.utils.PlayStats;
import com.tencent.qqlive.tvkplayer.tools.utils.ButtonBinder.PlayerErrorCode;
import com.tencent.qqlive.tvkplayer.tools.utils.SpatialAudioHelper;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKCommonUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKHDMIObserver;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKNetworkUtils;
import com.tencent.qqlive.tvkplayer.tpplayer.tools.ThumbPlayerCaps;
import com.tencent.startrail.T;
import com.tencent.thumbplayer.api.capability.TPDrmCapAttribute;
import com.tencent.thumbplayer.api.manager.TPMgr;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a plugin, it listens on the context's event sender between onLoad and onUnload.
 * Handler state is written from executor tasks posted by postEventAsync, while onEvent runs on the
 * caller's thread and reads lastProgressMs and released there.
 */
public class FeitianReportImpl implements PlayerEventListener, Plugin {
    /**
     * Sentinel step posted once per process to start the disk-cache replay; it lies far above
     * every step value in eventStepMap, so it cannot be confused with a mapped step.
     */
    private static final int EVENT_INIT = Integer.MAX_VALUE - 3;
    /**
     * Step numbers written into the "step" property by the matching report methods; the buffering
     * and seek reports use the literal steps 35 and 40 instead of a constant.
     */
    private static final int STEP_PLAYDURATION = 50;
    private static final int STEP_AUDIOSWITCH = 46;
    private static final int STEP_SWITCHINFO = 45;
    private static final int STEP_URLINFO = 30;
    private static final int STEP_SUBTITLE = 33;
    private static final int STEP_ADAPTIVE_DEFN_STATUS = 48;
    /**
     * Command name used when SdkInfo.isHostApp() is false; the next one is used when it is true,
     * for both live sends and disk replay.
     */
    private static final String EVENT_NAME_SDK = "boss_cmd_player_quality_feitian_sdk";
    private static final String EVENT_NAME_NDK = "boss_cmd_player_quality_feitian";
    /**
     * Frame rates probed in ascending order by getUhdMaxFps; the order matters because that method
     * returns the level just before the first unsupported one.
     */
    public static final int[] probeFpsLevels = {30, 60, 120};
    /**
     * Set under the class lock by the first instance's initReporter, so only one EVENT_INIT is
     * posted per process however many reporters are created.
     */
    public static boolean reportInitialized = false;
    // Cached reports on disk are replayed once per process.
    public static boolean diskReplayPending = true;
    /**
     * Shared by all instances and created lazily in initReporter under the class lock; entries are
     * keyed by flow id and hold the list of cached report properties.
     */
    public static DiskCache diskCache = null;
    /**
     * Maps the raw event code given to onEvent to a report step; codes without an entry are
     * dropped, and several codes may share one step.
     */
    public static Map<Integer, Integer> eventStepMap = new HashMap<>();
    /**
     * Maps the vinfo DRM code to an enum whose ordinal is sent as drmtype; codes missing here are
     * reported as -1.
     */
    public static Map<Integer, TVKFeitianReportParam.TVKFeitianDrmType> drmTypeMap = new HashMap<>();
    public static Map<Integer, TVKFeitianReportParam.TVKFeitianMediaType> mediaTypeMap = new HashMap<>();
    /**
     * Bit value per video effect, ORed together by effectMask; the map is read-only after the
     * static block.
     */
    public static Map<TVKVideoFxType, Integer> effectTypeMap = null;
    public final Context appContext;
    public final TVKContext context;

    public final Logger logger;
    public final PlayStats playStats;
    /**
     * Optional sub-reporters added in initSubReporters; each sees every dispatched step of a vod
     * play before this class's own handler runs.
     */
    public final ArrayList<FeitianReporter> playListeners = new ArrayList<>();
    public final HdmiPlugReceiver hdmiListener = new HdmiPlugReceiver();
    /**
     * Report step to handler, filled once in initEventHandlers; a step without an entry is still
     * forwarded to playListeners.
     */
    public Map<Integer, ReportHandler> eventHandlers = new HashMap<>();
    /**
     * Last player position in ms from progress events; volatile because onEvent reads it on the
     * caller's thread to stamp new events while onProgressUpdate writes it on the executor.
     */
    public volatile long lastProgressMs = 0L;
    /**
     * Most recent vinfo response; onVodInfoReceived saves its current definition id into preDefnId
     * before replacing it.
     */
    public TVKVodVideoInfo vodVideoInfo = null;
    /**
     * Definition id of the vinfo response before the latest one, sent as prefmt by the switch
     * report.
     */
    public int preDefnId = 0;
    /**
     * Wall-clock time of the open step, sent as openstime in the play summary.
     */
    public long openTimeMs = 0L;
    public ReportParams commonInfo = new ReportParams();
    public ReportConfig playFlowInfo = new ReportConfig();
    public ErrorInfo vodInfo = new ErrorInfo();
    public PlayInfo2 effectInfo = new PlayInfo2();
    public SegmentInfo vInfoReport = new SegmentInfo();
    public FileInfo urlReport = new FileInfo();
    public TimeRange firstFrameReport = new TimeRange();
    public TrackGroupInfo bufferReport = new TrackGroupInfo();
    public TrackGroupStats seekReport = new TrackGroupStats();
    public FrameInfo playSummary = new FrameInfo();
    public CodecInfo playerExtra = new CodecInfo();
    public ExtendedInfo switchReport = new ExtendedInfo();
    public StreamInfo subtitleReport = new StreamInfo();
    public SessionInfo audioSwitchReport = new SessionInfo();
    /**
     * Index and vt of playUrl within vodVideoInfo's url list; both are -1 when updatePlayUrl did
     * not find the url in that list.
     */
    public int urlIndex = -1;
    public int urlVt = -1;
    public String playUrl = null;
    /**
     * Start flags that pair with end or report methods: each end returns early unless its flag is
     * set, and the matching reset clears it.
     */
    public boolean vinfoStarted = false;
    public boolean urlStarted = false;
    public boolean switchStarted = false;
    /**
     * While paused is set, play duration stops accruing unless suspended (config key 10) is also
     * set.
     */
    public boolean paused = false;
    public boolean suspended = false;
    public boolean firstFrameArmed = false;
    public boolean subtitleLoading = false;
    public boolean audioSwitchPending = false;
    /**
     * Once release() sets this, postEventAsync drops new events; tasks already submitted still
     * run.
     */
    public boolean released = false;
    /**
     * Coarse player state compared with less() to gate buffering events and subtitle cancellation;
     * its ordinal is sent as state in the summary.
     */
    public TVKFeitianReportParam.PlayerStatus playerStatus = TVKFeitianReportParam.PlayerStatus.IDLE;
    /**
     * Reports gathered in cache mode; cacheFinishReport saves them under the flow id and then
     * drops the list.
     */
    public ArrayList<Properties> diskEvents = null;
    /**
     * Makes cacheReportOnce write to disk at most once per instance.
     */
    public boolean reportCached = false;
    /**
     * True from a seek start until recordSeekEnd; buffering during this window goes to the seek
     * report instead of the buffer report.
     */
    public boolean seeking = false;
    public boolean playFinished = false;
    /**
     * Context copied into each buffering period when it opens: sceneType becomes 1 after switch
     * type 1 and 2 after a speed other than 1; levelEvent is 1 after a positioned start or seek, 2
     * after pause or resume, and 3 after switch types 2 or 3.
     */
    public int sceneType = 0;
    public int levelEvent = 0;
    /**
     * Set by step 14299 and copied as reason into each new buffering period.
     */
    public int reasonCode = 0;
    /**
     * Set by the open step and cleared when the first vinfo response is recorded, so vinfo timing
     * and DRM fields describe only the first request of a play.
     */
    public boolean needVinfo = false;
    /**
     * Captured at step 4104; dispatchEvent handles later steps only when this info reports
     * isVodPlay.
     */
    public TVKPlayerVideoInfo playerVideoInfo;

    static {
        // Effect bits are distinct powers of two, so several effects can be combined into one mask
        // without overlap.
        Map<TVKVideoFxType, Integer> effectTypes = new HashMap<>();
        effectTypes.put(TVKVideoFxType.EFFECT_TVM_SUPER_RESOLUTION, 1);
        effectTypes.put(TVKVideoFxType.EFFECT_VR, 2);
        effectTypes.put(TVKVideoFxType.EFFECT_COLOR_BLINDNESS, 4);
        effectTypeMap = Collections.unmodifiableMap(effectTypes);
        // Event codes 10107 and 10108 both map to 5196, the step handled by onPlayFinish.
        eventStepMap.put(10005, 4104);
        eventStepMap.put(10201, 4097);
        eventStepMap.put(10101, 5098);
        eventStepMap.put(10100, 5097);
        eventStepMap.put(10102, 5147);
        eventStepMap.put(10103, 14100);
        eventStepMap.put(10104, 14098);
        eventStepMap.put(10107, 5196);
        eventStepMap.put(10108, 5196);
        eventStepMap.put(10109, 5176);
        eventStepMap.put(10110, 5177);
        eventStepMap.put(14000, 14101);
        eventStepMap.put(10111, 5166);
        eventStepMap.put(10112, 5167);
        eventStepMap.put(10200, 5116);
        eventStepMap.put(10300, 5106);
        eventStepMap.put(10302, 5108);
        eventStepMap.put(10500, 5137);
        eventStepMap.put(10501, 5138);
        eventStepMap.put(10502, 5139);
        eventStepMap.put(10503, 5140);
        eventStepMap.put(10700, 5156);
        eventStepMap.put(10800, 5186);
        eventStepMap.put(10802, 5187);
        eventStepMap.put(10900, 14106);
        eventStepMap.put(10901, 14107);
        eventStepMap.put(10016, 14116);
        eventStepMap.put(16550, 14117);
        eventStepMap.put(15300, 14196);
        eventStepMap.put(15302, 14197);
        eventStepMap.put(15502, 14297);
        eventStepMap.put(15504, 14298);
        eventStepMap.put(15503, 14299);
        eventStepMap.put(16200, 14396);
        eventStepMap.put(16201, 14397);
        eventStepMap.put(16500, 14496);
        eventStepMap.put(16501, 14597);
        eventStepMap.put(16700, 14696);
        eventStepMap.put(16701, 14697);
        eventStepMap.put(15800, 14796);
        eventStepMap.put(15802, 14797);
        eventStepMap.put(15803, 14799);
        eventStepMap.put(16000, 4102);
        eventStepMap.put(13004, 4103);
        eventStepMap.put(15506, 14896);
        eventStepMap.put(16800, 14996);
        eventStepMap.put(16900, 5206);
        eventStepMap.put(16901, 5207);
        eventStepMap.put(10803, 15098);
        eventStepMap.put(16903, 15099);
        eventStepMap.put(13005, 14398);
        eventStepMap.put(13006, 14399);
        eventStepMap.put(10346, 15100);
        // DRM codes map to enum values whose ordinal is reported; media codes 4 and 5 share one
        // enum value.
        drmTypeMap.put(0, TVKFeitianReportParam.TVKFeitianDrmType.TVKFeitianDrmTypeNone);
        drmTypeMap.put(6, TVKFeitianReportParam.TVKFeitianDrmType.TVKFeitianDrmTypeSelf);
        drmTypeMap.put(4, TVKFeitianReportParam.TVKFeitianDrmType.TVKFeitianDrmTypeFairPlay);
        drmTypeMap.put(5, TVKFeitianReportParam.TVKFeitianDrmType.TVKFeitianDrmTypeWidevine);
        drmTypeMap.put(1, TVKFeitianReportParam.TVKFeitianDrmType.TVKFeitianDrmTypeCommon);
        drmTypeMap.put(2, TVKFeitianReportParam.TVKFeitianDrmType.TVKFeitianDrmTypeTaiHe);
        drmTypeMap.put(3, TVKFeitianReportParam.TVKFeitianDrmType.TVKFeitianDrmTypeHlsEnc);
        mediaTypeMap.put(0, TVKFeitianReportParam.TVKFeitianMediaType.TVKFeitianMediaAuto);
        mediaTypeMap.put(4, TVKFeitianReportParam.TVKFeitianMediaType.TVKFeitianMediaMultiMp4);
        mediaTypeMap.put(5, TVKFeitianReportParam.TVKFeitianMediaType.TVKFeitianMediaMultiMp4);
        mediaTypeMap.put(1, TVKFeitianReportParam.TVKFeitianMediaType.TVKFeitianMediaWholeMp4);
        mediaTypeMap.put(3, TVKFeitianReportParam.TVKFeitianMediaType.TVKFeitianMediaHLS);
        mediaTypeMap.put(8, TVKFeitianReportParam.TVKFeitianMediaType.TVKFeitianMediaHLSMulit);
    }

    /**
     * initReporter needs appContext for the disk cache and the logger for its handlers, so those
     * fields are set before it runs.
     */
    public FeitianReportImpl(@NonNull TVKContext tvkContext) {
        this.context = tvkContext;
        this.logger = new LogImpl(tvkContext, "TVKFeiTianReportImpl");
        this.appContext = tvkContext.getContext();
        this.playStats = new PlayStats();
        initReporter();
    }

    /**
     * Translates a raw event into a step and queues it; event 11000 releases the reporter instead
     * and queues nothing. The event is stamped here with wall-clock time and the last known
     * position, so timings reflect when the event arrived and not when the executor runs it. For
     * example, event 10201 becomes step 4097 carrying param4 as payload; param3 is not carried.
     */
    @Override
    public void onEvent(int event, int paramIntValue, int paramIntValue1, String param3, Object param4) {
        int step = -1;
        if (event == 11000) {
            reportRelease();
        } else {
            Integer stepBox = eventStepMap.get(event);
            if (stepBox != null) {
                step = stepBox;
            }
        }
        if (step > 0) {
            PlayerEvent playerEvent = new PlayerEvent();
            playerEvent.elapsedMs = System.currentTimeMillis();
            playerEvent.timestampMs = lastProgressMs;
            playerEvent.intParam = paramIntValue;
            playerEvent.secondIntParam = paramIntValue1;
            playerEvent.payload = param4;
            postEventAsync(step, playerEvent);
        }
    }

    /**
     * Subscribes to the context's player events; onUnload removes the same listener.
     */
    @Override
    public void onLoad() {
        context.getEventSender().addListener(this);
    }

    @Override
    public void onUnload() {
        context.getEventSender().removeListener(this);
    }

    /**
     * Only blocks later postEventAsync calls; report state and listeners are left as they are.
     */
    public void release() {
        released = true;
    }

    /**
     * Step 4104 opens a new play: state is cleared and the video info captured before the vod
     * check, so a non-vod open leaves every later step ignored until the next open. Sub-reporters
     * see each step before the local handler, which for 4104 goes on to fill the play's identity
     * in onPrepareInfo.
     */
    public final void dispatchEvent(int reportStep, @NonNull PlayerEvent playerEvent) {
        if (reportStep == 4104) {
            resetPlayState();
            playerVideoInfo = ((EventPlaybackInfo) playerEvent.payload).playerVideoInfo;
        }

        if (playerVideoInfo != null && playerVideoInfo.isVodPlay()) {
            notifyPlayEvent(reportStep, playerEvent);
            ReportHandler handlerOpt = eventHandlers.get(reportStep);
            if (handlerOpt != null) {
                handlerOpt.handle(playerEvent);
            }
        }
    }

    /**
     * Returns per-play fields to their start values. cdnId becomes -2 so that updatePlayUrl, which
     * only fills a negative cdnId, sets it from the first url resolved. Not cleared here: the
     * fill-once device and version fields, playUrl, urlIndex, urlVt, vodVideoInfo, reportCached,
     * and needVinfo, which the open handler sets right after.
     */
    public final void resetPlayState() {
        playFinished = false;
        playStats.reset();
        commonInfo.seq = 0;
        commonInfo.cdnId = -2;
        sceneType = 0;
        levelEvent = 0;
        preDefnId = 0;
        openTimeMs = 0L;
        seeking = false;
        suspended = false;
        paused = false;
        playerStatus = TVKFeitianReportParam.PlayerStatus.IDLE;
        resetPlaySummary();
        resetSwitchInfo();
        resetBufferInfo();
        resetSeekInfo();
        resetUrlReport();
        resetFirstFrame();
        resetVInfoReport();
        resetSubtitleInfo();
        resetAudioSwitchInfo();
        resetFlowInfo();
        resetPlayerType();
        resetPlayInfo();
        resetUserInfo();
        resetCdnInfo();
        resetPlayerExtra();
        lastProgressMs = 0L;
        resetVodInfo();
        resetEffectInfo();
    }

    /**
     * Handlers are registered first and the shared disk cache is created before the init task is
     * posted, because that task replays from the cache on the executor. The two class-locked
     * blocks make the cache creation and the init post happen once per process, whichever instance
     * gets there first.
     */
    public final void initReporter() {
        initEventHandlers();
        synchronized (FeitianReportImpl.class) {
            if (diskCache == null) {
                diskCache = new DiskCache(appContext, "TVKFeiTianReportImpl");
            }
        }
        synchronized (FeitianReportImpl.class) {
            if (!reportInitialized) {
                reportInitialized = true;
                postEventAsync(EVENT_INIT, new PlayerEvent());
            }
        }
        initSubReporters();
        TVKHDMIObserver.getInstance().addListener(hdmiListener);
    }

    /**
     * Each handler runs on the executor for a vod play, keyed by the step from eventStepMap. Steps
     * that only mark progress flip state; steps that end a phase call the matching report method,
     * which sends and resets that phase.
     */
    public final void initEventHandlers() {
        eventHandlers.put(4104, evt -> {
            openTimeMs = evt.elapsedMs;
            needVinfo = true;
            onPrepareInfo((EventPlaybackInfo) evt.payload);
        });
        // onVodInfoReceived must run before recordVinfoEnd: it reads needVinfo to tell the first
        // response of a play from later ones, and recordVinfoEnd clears it.
        eventHandlers.put(4097, evt -> {
            onVodInfoReceived((EventVideoInfoHolder) evt.payload);
            fillVersionInfo();
            recordVinfoEnd(evt);
        });
        eventHandlers.put(4099, evt -> fillDeviceInfo(playerVideoInfo));
        eventHandlers.put(4102, evt -> onProgressUpdate(evt));
        eventHandlers.put(4103, evt -> setDownloadKit((Integer) evt.payload));
        // Only the first url start after a reset is timed, but each one moves the state to
        // PREPARING.
        eventHandlers.put(5097, evt -> {
            recordUrlStart(evt);
            playerStatus = TVKFeitianReportParam.PlayerStatus.PREPARING;
        });
        eventHandlers.put(5098, evt -> updatePlayerType(evt));
        eventHandlers.put(5116, evt -> recordVinfoStart(evt));
        // Prepared: closes the url phase with no error code before marking the state.
        eventHandlers.put(5147, evt -> {
            reportUrlInfo(appContext, evt, null, false);
            playerStatus = TVKFeitianReportParam.PlayerStatus.PREPARED;
        });
        eventHandlers.put(14100, evt -> playerStatus = TVKFeitianReportParam.PlayerStatus.PLAYING);
        eventHandlers.put(14098, evt -> playerStatus = TVKFeitianReportParam.PlayerStatus.PAUSE);
        eventHandlers.put(5166, evt -> onBufferingStart(evt));
        eventHandlers.put(5167, evt -> onBufferingEnd(evt));
        eventHandlers.put(5168, evt -> reportBufferInfo(appContext, evt, false));
        eventHandlers.put(5176, evt -> onSeekStart(evt));
        eventHandlers.put(5177, evt -> recordSeekEnd(evt, null));
        eventHandlers.put(14101, evt -> onPlaybackSpeedChanged((Float) evt.payload));
        // Midpoint of an open switch; ignored when no switch is running.
        eventHandlers.put(5156, evt -> {
            if (switchStarted) {
                switchReport.loadMidMs = evt.elapsedMs;
                switchReport.playMidSec = evt.timestampMs / 1000L;
            }
        });
        // Ends every open phase without an error and then opens a new switch. The previous switch
        // is reported first because recordSwitchStart returns early while switchStarted is still
        // set, and seek and buffer ends are recorded before their reports so the open period is
        // included.
        eventHandlers.put(5186, evt -> {
            if (switchStarted) {
                reportSwitchInfo(appContext, evt, null, false);
            }
            reportUrlInfo(appContext, evt, null, false);
            recordSeekEnd(evt, null);
            reportSeekInfo(appContext, evt, false);
            recordBufferEnd(evt.elapsedMs, null);
            reportBufferInfo(appContext, evt, false);
            recordSwitchStart(evt);
        });
        eventHandlers.put(5187, evt -> reportSwitchInfo(appContext, evt, null, false));
        eventHandlers.put(5196, evt -> onPlayFinish(evt));
        // Pause and resume both tag later buffering periods with levelEvent 2.
        eventHandlers.put(14106, evt -> {
            paused = true;
            levelEvent = 2;
        });
        eventHandlers.put(14107, evt -> {
            paused = false;
            levelEvent = 2;
        });
        // Writes a disk copy of the current reports so they can be sent on a later start.
        eventHandlers.put(14116, evt -> cacheReportOnce(evt));
        eventHandlers.put(14117, evt -> onPlayerConfigChanged(evt.intParam, evt.payload));
        eventHandlers.put(14196, evt -> appendDecodeModeStep(evt.payload));
        eventHandlers.put(14197, evt -> appendDecodeModeValue(evt.payload));
        eventHandlers.put(14297, evt -> onCdnInfo(evt));
        // Protocol name and version for the common fields; other payload types leave them
        // unchanged.
        eventHandlers.put(14298, evt -> {
            if (evt.payload instanceof EventStringPairHolder) {
                commonInfo.proto = ((EventStringPairHolder) evt.payload).first;
                commonInfo.protoVersion = ((EventStringPairHolder) evt.payload).second;
            }
        });
        eventHandlers.put(14299, evt -> reasonCode = (Integer) evt.payload);
        // The start arms the end handler; an end step with no start since the last resetFirstFrame
        // is ignored.
        eventHandlers.put(14396, evt -> {
            firstFrameReport.startMs = evt.elapsedMs;
            firstFrameArmed = true;
        });
        eventHandlers.put(14397, evt -> {
            if (!firstFrameArmed) {
                return;
            }
            firstFrameReport.endMs = evt.elapsedMs;
        });
        eventHandlers.put(14398, evt -> setHdrType(evt.intParam, evt.secondIntParam));
        eventHandlers.put(14399, evt -> onEffectTypeChanged(evt));
        // Jump counters accumulate for the play summary and are copied into PlayStats when it is
        // reported.
        eventHandlers.put(14496, evt -> playSummary.videoJump++);
        eventHandlers.put(14597, evt -> playSummary.audioJump++);
        eventHandlers.put(14696, evt -> onSubtitleLoadStart(evt));
        eventHandlers.put(14697, evt -> reportSubtitleLoad(evt, ""));
        // Audio switch started by the player: records the play position and marks it automatic;
        // load timing comes from the later step 14797.
        eventHandlers.put(14796, evt -> {
            audioSwitchReport.playStartSec = evt.timestampMs / 1000L;
            audioSwitchReport.auto = 1;
        });
        eventHandlers.put(14797, evt -> recordAudioSwitchStart(evt));
        eventHandlers.put(14799, evt -> reportAudioSwitch(evt, ""));
        // Test ids from the payload are merged into the existing test id by ReportUtils.
        eventHandlers.put(14896, evt -> {
            commonInfo.testId = ReportUtils.mergeTestId(commonInfo.testId,
                    ((EventStringIntMapHolder) evt.payload).valueCodes);
        });
        // The adaptive-definition report is sent only when its config switch is on.
        eventHandlers.put(15098, evt -> {
            if (!TVKMediaPlayerConfig.PlayerConfig.enable_feitian_adaptive_defn_state_report) {
                return;
            }
            reportAdaptiveDefnState(evt);
        });
        eventHandlers.put(15099, evt -> finishPlayStats(evt));
        // The vinfo host is read by fillVinfoDrmInfo at the vinfo end and sent in the summary, so
        // the ipv6 check uses whatever host was stored before that end step.
        eventHandlers.put(15100, evt -> {
            Object payload = evt.payload;
            if (payload instanceof EventStatusInfo) {
                vInfoReport.host = ((EventStatusInfo) payload).host;
            }
        });
    }

    /**
     * Fills the play's identity from the open payload. A start position above 0 sets levelEvent to
     * 1, so the first buffering period is tagged as following a positioned start. The HDMI flag is
     * ORed so a plug already seen during this play is kept.
     */
    public final void onPrepareInfo(EventPlaybackInfo playbackInfo) {
        updateUserInfo(playbackInfo.userInfo);
        onPlayerVideoInfo(playbackInfo.playerVideoInfo);
        fillDeviceInfo(playbackInfo.playerVideoInfo);
        fillVersionInfo();
        fillEffectConfig(playbackInfo.playerVideoInfo);
        fillScenePageId(playbackInfo.playerVideoInfo);
        playFlowInfo.flowId = playbackInfo.flowId;
        if (playbackInfo.positionMs > 0L) {
            levelEvent = 1;
        }
        playerExtra.hdmiPlugged = playerExtra.hdmiPlugged || TVKHDMIObserver.getInstance().isHdmiPlugged();
    }

    /**
     * Null user info leaves the reset values, an empty vuid and vip 0.
     */
    public final void updateUserInfo(TVKUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        commonInfo.vuid = userInfo.getVUserId();
        commonInfo.vip = getVipLevel(userInfo);
        commonInfo.freeType = ReportUtils.getFreeType();
    }

    /**
     * VIP maps to 1, VVIP to 2 and every other vip type to 0.
     */
    public final int getVipLevel(TVKUserInfo userInfo) {
        switch (userInfo.getVipType()) {
            case VIP:
                return 1;
            case VVIP:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Records when the first vinfo request starts.
     */
    public final void recordVinfoStart(PlayerEvent playerEvent) {
        // needVinfo limits this to a play that has been opened, and vinfoStarted to its first
        // request; later requests of the same play leave the start time alone.
        if (needVinfo && !vinfoStarted) {
            vInfoReport.startMs = playerEvent.elapsedMs;
            vinfoStarted = true;
        }
    }

    /**
     * Records the end of the first vinfo request.
     */
    public final void recordVinfoEnd(PlayerEvent playerEvent) {
        Object payload = playerEvent.payload;
        if (!(payload instanceof EventVideoInfoHolder)) {
            return;
        }
        // An end without a recorded start, or after needVinfo was cleared, leaves the vinfo fields
        // unchanged.
        if (needVinfo && vinfoStarted) {
            vInfoReport.endMs = playerEvent.elapsedMs;

            TVKNetVideoInfo netVideo = ((EventVideoInfoHolder) payload).netVideoInfo;
            if (netVideo instanceof TVKVodVideoInfo) {
                fillVinfoDrmInfo((TVKVodVideoInfo) netVideo);
            }

            // nicavailable is 0 when no network info exists, 1 when it exists but is not both
            // available and connected, and 2 otherwise.
            NetworkInfo netInfo = NetworkMonitor.getInstance().getNetworkInfo();
            if (netInfo == null) {
                vInfoReport.nicAvailable = 0;
            } else {
                vInfoReport.nicAvailable =
                        (netInfo.isAvailable() && netInfo.isConnected()) ? 2 : 1;
            }
            // Clearing needVinfo ends first-response handling; onVodInfoReceived then takes the
            // updateEffectState branch for later responses.
            needVinfo = false;
        }
    }

    /**
     * Non-vod info is ignored. The previous response's definition id is saved before the field is
     * replaced, so a later switch report can show old and new format. An exception in the fill
     * steps is logged and leaves whatever was filled before it.
     */
    public final void onVodInfoReceived(EventVideoInfoHolder payload) {
        if (!(payload.netVideoInfo instanceof TVKVodVideoInfo)) {
            return;
        }
        try {
            preDefnId = (vodVideoInfo != null && vodVideoInfo.getCurDefinition() != null)
                    ? vodVideoInfo.getCurDefinition().getDefnId()
                    : preDefnId;
            vodVideoInfo = (TVKVodVideoInfo) payload.netVideoInfo;
            commonInfo.p2p = vodVideoInfo.getFp2p() > 0 ? 1 : 0;
            commonInfo.userIp = vodVideoInfo.getWanIP();
            fillVideoBasicInfo(vodVideoInfo);
            fillPlayQualityInfo(vodVideoInfo);
            fillDefinitionInfo(vodVideoInfo);

            if (needVinfo) {
                onDefinitionChanged(vodVideoInfo);
            } else {
                updateEffectState(vodVideoInfo);
            }

            // The play url is taken as index 0 with the first cdn id until a cdn event resolves
            // the real entry through updatePlayUrl.
            playUrl = vodVideoInfo.getPlayUrl();
            urlVt = vodVideoInfo.getFirstCdnId();
            urlIndex = 0;

            playStats.setTestId(vodVideoInfo.getTestId());
            if (vodVideoInfo.getCurDefinition() != null) {
                playStats.setDefnId(vodVideoInfo.getCurDefinition().getDefnId());
            }
            // PlayStats codec type is 2 for HEVC and 1 otherwise.
            playStats.setCodecType(vodVideoInfo.isHevc() ? 2 : 1);
        } catch (Exception e) {
            logger.debug("getvinfo response ==> (" + payload + ")");
            logger.printException(e);
        }
    }

    /**
     * Device fields are filled only while empty and resetPlayState does not clear them, so they
     * are computed once per instance; the HEVC level and UHD frame rate are queried again on each
     * call.
     */
    public final void fillDeviceInfo(TVKPlayerVideoInfo videoInfo) {
        if (TextUtils.isEmpty(commonInfo.device)) {
            commonInfo.device = CpuInfo2.getDeviceName();
        }
        if (TextUtils.isEmpty(commonInfo.osVersion)) {
            commonInfo.osVersion = String.format("android %s", CpuInfo2.getOsVersion());
        }
        if (TextUtils.isEmpty(commonInfo.resolution)) {
            commonInfo.resolution = CpuInfo2.getScreenWidth(
                    appContext) + "*" + CpuInfo2.getScreenHeight(appContext);
        }
        if (TextUtils.isEmpty(commonInfo.guid)) {
            commonInfo.guid = TVKCommParams.getStaGuid();
        }
        if (TextUtils.isEmpty(commonInfo.omgId)) {
            commonInfo.omgId = ReportUtils.getOmgId(videoInfo);
        }
        if (TextUtils.isEmpty(commonInfo.qimei36)) {
            commonInfo.qimei36 = TVKCommParams.getQimei36();
        }
        if (TextUtils.isEmpty(commonInfo.abUserId)) {
            commonInfo.abUserId = TVKCommParams.getAbUserId();
        }
        if (TextUtils.isEmpty(commonInfo.widevineLevel)) {
            commonInfo.widevineLevel = getDrmSecurityLevel(4);
        }
        if (TextUtils.isEmpty(commonInfo.chinaDrmLevel)) {
            commonInfo.chinaDrmLevel = getDrmSecurityLevel(5);
        }
        commonInfo.hevcLevel = getHevcLevel();
        commonInfo.uhdMaxFps = getUhdMaxFps();
    }

    /**
     * Returns the security level of the player's capability attribute for the given DRM type, or
     * "none" when no attribute is reported.
     */
    public final String getDrmSecurityLevel(int drmType) {
        TPDrmCapAttribute drmConfig =
                ThumbPlayerCaps.getDrmAttribute(drmType);
        return drmConfig == null ? "none" : drmConfig.getSecurityLevel();
    }

    /**
     * Returns 0 when the proxy factory or its capability query is not available.
     */
    public final int getHevcLevel() {
        if (TVKSDKMgr.getProxyFactory() != null
                && TVKSDKMgr.getProxyFactory().getCapabilityQuery() != null) {
            return TVKSDKMgr.getProxyFactory().getCapabilityQuery().getHevcLv();
        }
        return 0;
    }

    /**
     * Returns the highest probed frame rate that is still supported, or 0 if none is.
     */
    public final int getUhdMaxFps() {
        // A frame rate counts as supported when either query reaches level 8. Worked example: both
        // queries pass at 30 but both fall below 8 at 60, so the result is 30; failing already at
        // 30 gives 0, and passing all three levels gives 120.
        for (int i = 0; i < probeFpsLevels.length; i++) {
            int H265_8k_lv = ThumbPlayerCaps.queryCapLevel(172,
                    102, probeFpsLevels[i]);
            int H265_8K_lv = ThumbPlayerCaps.queryCapLevel(172,
                    101, probeFpsLevels[i]);
            if (H265_8k_lv < 8 && H265_8K_lv < 8) {
                return 0 == i ? 0 : probeFpsLevels[i - 1];
            }
        }
        return probeFpsLevels[probeFpsLevels.length - 1];
    }

    /**
     * Sent at once as step 48, with adaptiveaction 1 or 0 from the Boolean payload plus the
     * event's wall-clock time and player position.
     */
    public final void reportAdaptiveDefnState(PlayerEvent playerEvent) {
        TVKProperties props = new TVKProperties();
        fillCommonProperties(props, STEP_ADAPTIVE_DEFN_STATUS);
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("adaptiveaction", ((Boolean) playerEvent.payload).booleanValue() ? 1 : 0);
            jsonData.put("systime", playerEvent.elapsedMs);
            jsonData.put("playertime", playerEvent.timestampMs);
        } catch (Exception e) {
            logger.printException(e);
        }
        sendOrCache(props, appContext, jsonData, false);
    }

    /**
     * First vinfo of a play: records the definition name that updateEffectState compares against
     * later, and refreshes the media and device effect flags.
     */
    public final void onDefinitionChanged(TVKVodVideoInfo vodInfo) {
        if (vodInfo.getCurDefinition() != null) {
            effectInfo.definition = vodInfo.getCurDefinition().getDefn();
        }
        fillEffectFlags(vodInfo);
        fillMonetCapability();
    }

    /**
     * For later responses, the flags are refreshed only when the definition name matches the one
     * recorded at the first response and its super-resolution type is 1; otherwise the earlier
     * flags are kept.
     */
    public final void updateEffectState(TVKVodVideoInfo vodInfo) {
        boolean titleMatch = vodInfo.getCurDefinition() != null &&
                TextUtils.equals(vodInfo.getCurDefinition().getDefn(), effectInfo.definition);
        boolean superResType = vodInfo.getCurDefinition() != null
                && vodInfo.getCurDefinition().getVideoSuperResolutionType() == 1;

        if (titleMatch && superResType) {
            fillEffectFlags(vodInfo);
            fillMonetCapability();
        }
    }

    /**
     * Only the first definition and bitrate of a play are kept: each is written while its value is
     * still 0 or below, and resetFlowInfo clears both per play.
     */
    public final void fillDefinitionInfo(TVKVodVideoInfo vodInfo) {
        if (playFlowInfo.format <= 0 && vodInfo.getCurDefinition() != null) {
            playFlowInfo.format = vodInfo.getCurDefinition().getDefnId();
            playFlowInfo.definition = vodInfo.getCurDefinition().getDefn();
        }
        if (playFlowInfo.bitrate <= 0) {
            playFlowInfo.bitrate = vodVideoInfo.getBitrate();
        }
    }

    /**
     * An empty vid or pure vid in the response keeps the value set earlier, such as the vid taken
     * from the asset in onPlayerVideoInfo.
     */
    public final void fillVideoBasicInfo(TVKVodVideoInfo vodInfo) {
        playFlowInfo.videoType = vodInfo.getType();
        playFlowInfo.duration = vodInfo.getDurationSec();
        playFlowInfo.clipCount = vodInfo.getSectionNum();
        playFlowInfo.dlType = vodInfo.getDownloadType();
        if (!TextUtils.isEmpty(vodInfo.getVid())) {
            playFlowInfo.vid = vodInfo.getVid();
        }
        if (!TextUtils.isEmpty(vodInfo.getPureVid())) {
            playFlowInfo.pureVid = vodInfo.getPureVid();
        }
    }

    /**
     * Without a current definition, avsSeparate is reported as 0.
     */
    public final void fillPlayQualityInfo(TVKVodVideoInfo vodInfo) {
        playFlowInfo.effectType = ReportUtils.getEffectType(vodInfo);
        if (vodInfo.getCurDefinition() == null) {
            playFlowInfo.avsSeparate = 0;
        } else {
            playFlowInfo.avsSeparate =
                    vodInfo.getCurDefinition().isAvsSeparate() ? 1 : 0;
        }
    }

    /**
     * Player type 1 reports playertype 0 and sets PlayStats mode 1; type 2 reports playertype 1;
     * any other value keeps the -1 from resetPlayerType.
     */
    public final void updatePlayerType(PlayerEvent playerEvent) {
        Object payload = playerEvent.payload;
        if (!(payload instanceof EventIntHolder)) {
            return;
        }
        int ptype = ((EventIntHolder) payload).value;
        if (ptype == 1) {
            commonInfo.playerType = 0;
            playStats.setMode(1);
        } else if (ptype == 2) {
            commonInfo.playerType = 1;
        }
    }

    /**
     * Extracts vid, cid and asset information from the player video info.
     */
    public final void onPlayerVideoInfo(TVKPlayerVideoInfo videoInfo) {
        // Info without an asset is skipped entirely, including realUserPlay and the online/offline
        // flags. vid and cid are blanked first, so an asset type not handled below reports both as
        // empty.
        if (videoInfo == null || videoInfo.getAsset() == null) {
            return;
        }
        playerVideoInfo = videoInfo;
        playFlowInfo.vid = "";
        vodInfo.cid = "";
        commonInfo.bizId = videoInfo.getBizId();

        ITVKAsset asset = videoInfo.getAsset();
        int assetType = asset.getAssetType();
        playFlowInfo.assetType = AssetTypeUtils.toReportAssetType(assetType);

        // Each asset type code is cast to the asset class that carries its vid and cid; the
        // quick-play asset supplies only a cid, so its vid stays empty.
        if (assetType == 131072) {
            TVKOnlineVodVidAsset vodVid = (TVKOnlineVodVidAsset) asset;
            playFlowInfo.vid = vodVid.getVid();
            vodInfo.cid = vodVid.getCid();
        } else if (assetType == 262144) {
            TVKOfflineVodVidAsset offVid = (TVKOfflineVodVidAsset) asset;
            playFlowInfo.vid = offVid.getVid();
            vodInfo.cid = offVid.getCid();
        } else if (assetType == 65536) {
            TVKOnlineVodXmlAsset vodXml = (TVKOnlineVodXmlAsset) asset;
            playFlowInfo.vid = vodXml.getVid();
            vodInfo.cid = vodXml.getCid();
        } else if (assetType == 524288) {
            TVKOnlineVodQuickPlayAsset quick = (TVKOnlineVodQuickPlayAsset) asset;
            vodInfo.cid = quick.getCid();
        }

        // The quick-play asset type also sets fastopen to 1; resetPlayerExtra sets it back to 0
        // for the next play.
        if (assetType == 524288) {
            playerExtra.fastOpen = 1;
        }

        // real_user_play defaults to "1"; a non-numeric value is logged and leaves the previous
        // value in place.
        try {
            playerExtra.realUserPlay = Integer.parseInt(
                    videoInfo.getConfigMapValue("real_user_play", "1"));
        } catch (NumberFormatException e) {
            logger.printException(e);
        }

        fillAssetInfo(videoInfo.getAsset());
    }

    /**
     * online is 1 for the online vid, xml and quick-play asset types. The offline vid asset
     * reports offline 2 when its offline type is nonzero and 1 otherwise. Any other type reports 0
     * for both.
     */
    public final void fillAssetInfo(ITVKAsset asset) {
        int offline;
        int online;
        int assetType = asset.getAssetType();
        if (assetType == 65536 || assetType == 131072) {
            online = 1;
            offline = 0;
        } else if (assetType == 262144) {
            int offType = ((TVKOfflineVodVidAsset) asset).getOfflineType();
            online = 0;
            offline = offType != 0 ? 2 : 1;
        } else if (assetType != 524288) {
            online = 0;
            offline = 0;
        } else {
            online = 1;
            offline = 0;
        }
        vodInfo.offline = offline;
        commonInfo.online = online;
    }

    /**
     * Empty when the config map has no scene_page_id; sent in the summary only when effect
     * reporting is enabled.
     */
    public final void fillScenePageId(TVKPlayerVideoInfo videoInfo) {
        if (videoInfo == null || videoInfo.getAsset() == null) {
            return;
        }
        playFlowInfo.scenePageId = videoInfo.getConfigMapValue("scene_page_id", "");
    }

    /**
     * Player and app versions are read once and every "V" is removed, so "V1.2.3" becomes "1.2.3".
     * The DownloadProxy version is read on each call and becomes empty if TPMgr throws.
     */
    public final void fillVersionInfo() {
        if (TextUtils.isEmpty(commonInfo.playerVersion)) {
            commonInfo.playerVersion = SdkInfo.getSdkVersion();
            if (!TextUtils.isEmpty(commonInfo.playerVersion) &&
                    commonInfo.playerVersion.contains("V")) {
                commonInfo.playerVersion = commonInfo.playerVersion.replace("V", "");
            }
        }
        if (TextUtils.isEmpty(commonInfo.appVersion)) {
            commonInfo.appVersion = CpuInfo2.getAppVersion(appContext);
            if (!TextUtils.isEmpty(commonInfo.appVersion) &&
                    commonInfo.appVersion.contains("V")) {
                commonInfo.appVersion = commonInfo.appVersion.replace("V", "");
            }
        }
        try {
            commonInfo.p2pVersion = TPMgr.getLibVersion("DownloadProxy");
        } catch (Exception e) {
            commonInfo.p2pVersion = "";
            logger.printException(e);
        }
    }

    /**
     * Only the type is used; ReportUtils converts it to the mapping-type string sent as
     * hdrmappingtype.
     */
    public final void setHdrType(int bitrateNum, int type) {
        playFlowInfo.hdrMappingType = ReportUtils.getHdrMappingType(type);
    }

    /**
     * A positive value reports 1 and anything else 0; until this runs, the reset value -1 is sent.
     */
    public final void setDownloadKit(int value) {
        commonInfo.downloadKit = value > 0 ? 1 : 0;
    }

    /**
     * Builds the bak property from the step, identity fields, flow id, vid, format and the same
     * timestamp sent as ts. The TreeMap orders keys, giving a fixed string such as
     * flowid=F&fmt=2&guid=G&platform=P&qimei36=Q&step=30&ts=T&vid=V&vuid=U, which is encoded and
     * then signed.
     */
    public final String buildSignature(int reportStep, long timeMillis) {
        TreeMap<String, String> parameter = new TreeMap<>();
        parameter.put("step", String.valueOf(reportStep));
        parameter.put("vuid", TVKCommonUtils.toSafeString(commonInfo.vuid));
        parameter.put("guid", TVKCommonUtils.toSafeString(commonInfo.guid));
        parameter.put("qimei36", TVKCommonUtils.toSafeString(commonInfo.qimei36));
        parameter.put("flowid", TVKCommonUtils.toSafeString(playFlowInfo.flowId));
        parameter.put("platform", TVKCommonUtils.toSafeString(SdkInfo.getPlatform()));
        parameter.put("vid", TVKCommonUtils.toSafeString(playFlowInfo.vid));
        parameter.put("fmt", String.valueOf(playFlowInfo.format));
        parameter.put("ts", String.valueOf(timeMillis));

        StringBuilder builder = new StringBuilder();
        String separator = "";
        for (Map.Entry<String, String> entry : parameter.entrySet()) {
            builder.append(separator);
            builder.append(entry.getKey()).append("=").append(entry.getValue());
            separator = "&";
        }
        String signature = TVKCommonUtils.toSafeString(SampleHitUtil.encode(builder.toString()));
        return T.signatureV2Str(signature.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Disarms the first-frame end handler and clears both times for the next play.
     */
    public final void resetFirstFrame() {
        firstFrameArmed = false;
        firstFrameReport.startMs = 0L;
        firstFrameReport.endMs = 0L;
    }

    /**
     * Drops every recorded buffering period; the next recordBufferStart creates a fresh array and
     * zeroes the count and total.
     */
    public final void resetBufferInfo() {
        SparseArray<TrackInfo> items = bufferReport.tracks;
        if (items != null) {
            items.clear();
            bufferReport.tracks = null;
        }
        bufferReport.count = 0;
        bufferReport.totalDurationMs = 0L;
        bufferReport.startMs = 0L;
        bufferReport.buffering = false;
    }

    public final void resetUrlReport() {
        urlReport.startMs = 0L;
        urlReport.endMs = 0L;
        urlReport.code = "";
        urlReport.url = "";
        urlReport.vt = 0;
        urlReport.urlIndex = 0;
        urlStarted = false;
    }

    /**
     * realUserPlay goes back to 1, the same default onPlayerVideoInfo uses when the config value
     * is missing.
     */
    public final void resetPlayerExtra() {
        playerExtra.decodeMode = "";
        playerExtra.fastOpen = 0;
        playerExtra.realUserPlay = 1;
        playerExtra.hdmiPlugged = false;
    }

    /**
     * Closes a buffering period inside a seek; short periods are ignored.
     */
    public final void recordSeekBufferEnd(PlayerEvent playerEvent) {
        // Closes buffering that happened inside a seek and updates the seek totals.
        long loadStartMs = seekReport.loadStartMs;
        // A zero start means no buffering was seen during this seek, so the end stays 0 as well.
        if (loadStartMs == 0L) {
            seekReport.loadEndMs = 0L;
            return;
        }
        long nowMs = playerEvent.elapsedMs;
        // A start later than now is clamped to a zero-length period and not counted.
        if (loadStartMs > nowMs) {
            seekReport.loadEndMs = loadStartMs;
            return;
        }
        // Periods shorter than report_second_buffer_min_interval_ms end equal to their start and
        // are not counted; with a 1000 ms minimum, start 5000 and now 5400 is dropped.
        if (nowMs - loadStartMs < TVKMediaPlayerConfig.PlayerConfig.report_second_buffer_min_interval_ms) {
            logger.info("return ,coz buffer time: " +
                    (playerEvent.elapsedMs - seekReport.loadStartMs) + " less than " +
                    TVKMediaPlayerConfig.PlayerConfig.report_second_buffer_min_interval_ms);
            seekReport.loadEndMs = seekReport.loadStartMs;
            return;
        }
        // With the same 1000 ms minimum, start 5000 and now 6500 adds 1 to bufferCount and 1500 ms
        // to bufferDurationMs.
        seekReport.loadEndMs = nowMs;
        seekReport.bufferCount++;
        seekReport.bufferDurationMs += nowMs - loadStartMs;
    }

    /**
     * seeking is set even when a seek is already open.
     */
    public final void recordSeekStart(PlayerEvent playerEvent) {
        seeking = true;
        // A second seek before recordSeekEnd keeps the range and start time of the first one.
        if (!seekReport.idle) {
            return;
        }
        EventRangeHolder range = (EventRangeHolder) playerEvent.payload;
        seekReport.fromPosSec = range.rangeStart / 1000L;
        seekReport.toPosSec = range.rangeEnd / 1000L;
        seekReport.seekStartMs = playerEvent.elapsedMs;
        seekReport.idle = false;

        // The seek list is created lazily for the first seek of a play with its totals zeroed;
        // resetSeekInfo sets it back to null after a report.
        if (seekReport.subTracks == null) {
            seekReport.subTracks = new SparseArray<>();
            seekReport.count = 0;
            seekReport.bufferCount = 0;
            seekReport.bufferDurationMs = 0L;
        }
        seekReport.seekStartMs = playerEvent.elapsedMs;
    }

    /**
     * A seek that interrupts buffering closes that period in the buffer report and continues it as
     * seek buffering from the same moment, before the seek itself is opened.
     */
    public final void onSeekStart(PlayerEvent playerEvent) {
        levelEvent = 1;
        if (bufferReport.buffering) {
            recordBufferEnd(playerEvent.elapsedMs, "");
            recordSeekBufferStart(playerEvent);
        }
        recordSeekStart(playerEvent);
    }

    /**
     * Only the first url of the subtitle is recorded; a payload of another type leaves the url
     * from the last reset.
     */
    public final void onSubtitleLoadStart(PlayerEvent playerEvent) {
        subtitleReport.startMs = playerEvent.elapsedMs;
        subtitleReport.vt = 0;
        Object payload = playerEvent.payload;
        if (payload instanceof TVKNetVideoInfo.SubTitle) {
            TVKNetVideoInfo.SubTitle subTitle = (TVKNetVideoInfo.SubTitle) payload;
            if (subTitle.getUrlList() != null && subTitle.getUrlList().size() > 0) {
                subtitleReport.url = subTitle.getUrlList().get(0);
            }
        }
        subtitleLoading = true;
    }

    public final void resetSubtitleInfo() {
        subtitleReport.startMs = 0L;
        subtitleReport.endMs = 0L;
        subtitleReport.url = "";
        subtitleReport.vt = 0;
        subtitleReport.urlIndex = 0;
        subtitleReport.code = "";
        subtitleLoading = false;
    }

    /**
     * Reports only while a load is pending. The code comes from an EventTextHolder payload when
     * present, otherwise from reportId, and an empty code is sent as "0". The state is reset after
     * sending, so a repeated end is dropped with a warning.
     */
    public final void reportSubtitleLoad(PlayerEvent playerEvent, String reportId) {
        if (!subtitleLoading) {
            logger.warn("loadSubtitleReport state err.");
            return;
        }
        subtitleReport.endMs = playerEvent.elapsedMs;
        if (playerEvent.payload != null &&
                (playerEvent.payload instanceof EventTextHolder)) {
            subtitleReport.code = ((EventTextHolder) playerEvent.payload).text;
        } else {
            subtitleReport.code = reportId;
        }
        subtitleReport.urlIndex = 1;
        subtitleLoading = false;

        TVKProperties props = new TVKProperties();
        fillCommonProperties(props, STEP_SUBTITLE);
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("stime", subtitleReport.startMs);
            jsonData.put("etime", subtitleReport.endMs);
            jsonData.put("url", subtitleReport.url);
            jsonData.put("vt", subtitleReport.vt);
            jsonData.put("urlindex", subtitleReport.urlIndex);
            jsonData.put("code",
                    TextUtils.isEmpty(subtitleReport.code) ? "0" : subtitleReport.code);
        } catch (Exception e) {
            logger.printException(e);
        }
        sendOrCache(props, appContext, jsonData, false);
        resetSubtitleInfo();
    }

    /**
     * Code used when the finish sequence cancels a subtitle load that is still pending.
     */
    public final String getSubtitleReportId() {
        return PlayerErrorCode.reportModule + ".115004";
    }

    /**
     * Null IPs are stored as empty strings; the payload url is resolved to its index and vt by
     * updatePlayUrl.
     */
    public final void onCdnInfo(PlayerEvent playerEvent) {
        Object payload = playerEvent.payload;
        if (!(payload instanceof CdnErrorInfo)) {
            return;
        }
        CdnErrorInfo errorInfo = (CdnErrorInfo) payload;
        logger.info("cdnInfo:" + errorInfo);
        commonInfo.cdnIp = errorInfo.cdnIp == null ? "" : errorInfo.cdnIp;
        commonInfo.cdnUserIp = errorInfo.cdnUIp != null ? errorInfo.cdnUIp : "";
        updatePlayUrl(errorInfo.url);
    }

    /**
     * Adds intParam, an interval in ms, to the summary's play duration in seconds, but only when
     * the position moved: interval 500 at a new position adds 0.5. When paused without suspended,
     * or in PAUSE state, the event is dropped entirely and lastProgressMs is not updated.
     */
    public final void onProgressUpdate(PlayerEvent playerEvent) {
        if (paused && !suspended) {
            return;
        }
        if (playerStatus == TVKFeitianReportParam.PlayerStatus.PAUSE) {
            return;
        }
        Object payload = playerEvent.payload;
        if (!(payload instanceof Long)) {
            return;
        }
        long timestampMs = (Long) payload;
        if (timestampMs != lastProgressMs) {
            int interval = playerEvent.intParam;
            playSummary.playDuration += interval / 1000.0F;
        }
        lastProgressMs = timestampMs;
    }

    /**
     * Load start of an audio switch, taking the current audio track's url when vinfo has one.
     */
    public final void recordAudioSwitchStart(PlayerEvent playerEvent) {
        audioSwitchReport.loadStartMs = playerEvent.elapsedMs;
        if (vodVideoInfo != null && vodVideoInfo.getCurAudioTrack() != null) {
            audioSwitchReport.url = vodVideoInfo.getCurAudioTrack().getAudioPlayUrl();
            audioSwitchReport.format = 0;
        }
        audioSwitchPending = true;
    }

    /**
     * Closes a pending audio switch and sends step 46; an end without a pending start is dropped
     * with a warning.
     */
    public final void reportAudioSwitch(PlayerEvent playerEvent, String reportId) {
        if (!audioSwitchPending) {
            logger.warn("switchAudioReport state err.");
            return;
        }
        audioSwitchReport.playEndSec = playerEvent.timestampMs / 1000L;
        audioSwitchReport.loadEndMs = playerEvent.elapsedMs;
        audioSwitchReport.code = reportId;

        // multitrack becomes 1 only for a switch whose format is not 1 and that carries no error
        // code; otherwise it is 0.
        if (audioSwitchReport.format != 1 && TextUtils.isEmpty(reportId)) {
            playFlowInfo.multiTrack = 1;
        } else {
            playFlowInfo.multiTrack = 0;
        }

        // fillAudioInfo must run before the JSON is built, because it prefixes the code and fills
        // a missing url.
        fillAudioInfo();
        // The url index is copied only for format 1; vt is the current url's vt when its index is
        // known and 0 otherwise.
        audioSwitchReport.urlIndex = audioSwitchReport.format == 1 ? urlIndex : 0;
        audioSwitchReport.vt = urlIndex >= 0 ? urlVt : 0;
        audioSwitchPending = false;

        JSONObject audioData = new JSONObject();
        try {
            audioData.put("auto", audioSwitchReport.auto);
            audioData.put("format", audioSwitchReport.format);
            audioData.put("pstime", audioSwitchReport.playStartSec);
            audioData.put("petime", audioSwitchReport.playEndSec);
            audioData.put("lstime", audioSwitchReport.loadStartMs);
            audioData.put("letime", audioSwitchReport.loadEndMs);
            audioData.put("url", audioSwitchReport.url);
            audioData.put("vt", audioSwitchReport.vt);
            audioData.put("urlindex", audioSwitchReport.urlIndex);
            audioData.put("code", TextUtils.isEmpty(audioSwitchReport.code) ? "0" : audioSwitchReport.code);
        } catch (Exception e) {
            logger.printException(e);
        }
        logger.info("switchAudioReport, resultJson:" + audioData.toString());

        TVKProperties audioProps = new TVKProperties();
        fillCommonProperties(audioProps, STEP_AUDIOSWITCH);
        sendOrCache(audioProps, appContext, audioData, false);
        // Resetting also clears the pending flag, so a repeated end step is rejected.
        resetAudioSwitchInfo();
    }

    public final void resetAudioSwitchInfo() {
        audioSwitchReport.auto = 0;
        audioSwitchReport.format = 0;
        audioSwitchReport.playStartSec = 0L;
        audioSwitchReport.playEndSec = 0L;
        audioSwitchReport.loadStartMs = 0L;
        audioSwitchReport.loadEndMs = 0L;
        audioSwitchReport.url = "";
        audioSwitchReport.vt = 0;
        audioSwitchReport.urlIndex = 0;
        audioSwitchReport.code = "";
        audioSwitchPending = false;
    }

    /**
     * A non-empty code gets the report prefix and a dot in front; for format 1 without a url, the
     * play url is used, or an empty string when there is none.
     */
    public final void fillAudioInfo() {
        if (!TextUtils.isEmpty(audioSwitchReport.code)) {
            audioSwitchReport.code =
                    PlayerErrorCode.reportPrefix + "." + audioSwitchReport.code;
        }
        if (TextUtils.isEmpty(audioSwitchReport.url)
                && audioSwitchReport.format == 1) {
            audioSwitchReport.url = TextUtils.isEmpty(playUrl) ? "" : playUrl;
        }
    }

    /**
     * Only the first url start after a reset is timed.
     */
    public final void recordUrlStart(PlayerEvent playerEvent) {
        if (urlStarted) {
            return;
        }
        urlReport.startMs = playerEvent.elapsedMs;
        urlStarted = true;
    }

    /**
     * Closes the url phase when one is open and sends step 30.
     */
    public final void reportUrlInfo(Context context, PlayerEvent playerEvent, String reportId, boolean upload) {
        if (!urlStarted) {
            return;
        }
        urlReport.endMs = playerEvent.elapsedMs;
        urlReport.code = reportId;
        if (!TextUtils.isEmpty(urlReport.code)) {
            urlReport.code = fixErrorCode(urlReport.code);
        }
        // With a resolved index the cdn id is that url's vt; otherwise the index is 0 and, when
        // vinfo has a url list, the cdn id is the first entry's vt.
        if (urlIndex >= 0) {
            urlReport.urlIndex = urlIndex;
            commonInfo.cdnId = urlVt;
        } else {
            urlReport.urlIndex = 0;
            if (vodVideoInfo != null && vodVideoInfo.getUrlList() != null) {
                commonInfo.cdnId = vodVideoInfo.getUrlList().get(0).getVt();
            }
        }

        TVKProperties props = new TVKProperties();
        fillCommonProperties(props, STEP_URLINFO);
        sendOrCache(props, context, buildUrlJson(), upload);
        // When the flag is set (the cache path of playVideoFinish), the phase stays open and
        // PlayStats is not updated, so the live finish report can still send it; otherwise the
        // load time is added and the phase reset.
        if (!upload) {
            playStats.addUrlTime(urlReport.endMs - urlReport.startMs);
            resetUrlReport();
        }
    }

    /**
     * Errors while building are logged and the partial object is returned.
     */
    public final JSONObject buildUrlJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stime", urlReport.startMs);
            jsonObject.put("etime", urlReport.endMs);
            jsonObject.put("url", TextUtils.isEmpty(playUrl) ? "" : playUrl);
            jsonObject.put("urlindex", urlReport.urlIndex);
            jsonObject.put("vt", commonInfo.cdnId);
            // Lists the vt of each url tried, from vt0 up to the current index: urlindex 2 writes
            // vt0, vt1 and vt2.
            if (urlReport.urlIndex >= 0) {
                if (vodVideoInfo != null) {
                    for (int i = 0; i <= urlReport.urlIndex; i++) {
                        jsonObject.put("vt" + String.valueOf(i),
                                vodVideoInfo.getUrlList().get(i).getVt());
                    }
                }
            } else {
                // A negative index writes only vt0 with the value -1.
                jsonObject.put("vt" + String.valueOf(0), -1);
            }
            jsonObject.put("code",
                    TextUtils.isEmpty(urlReport.code) ? "0" : urlReport.code);
        } catch (Exception e) {
            logger.printException(e);
        }
        return jsonObject;
    }

    /**
     * Network types 1 to 5 pass through unchanged; any other value is reported as 0.
     */
    public final int getNetworkType() {
        int type = TVKNetworkUtils.getNetworkType();
        if (5 == type) {
            return 5;
        }
        if (4 == type) {
            return 4;
        }
        if (3 == type) {
            return 3;
        }
        if (2 == type) {
            return 2;
        }
        return 1 == type ? 1 : 0;
    }

    /**
     * drmtype is the enum ordinal, or -1 for codes not in drmTypeMap.
     */
    public final void fillVinfoDrmInfo(TVKVodVideoInfo vodInfo) {
        vInfoReport.drmType = -1;
        if (drmTypeMap.get(vodInfo.getDrm()) != null) {
            vInfoReport.drmType = drmTypeMap.get(vodInfo.getDrm()).ordinal();
        }
        vInfoReport.fromType = vodInfo.getFromType().ordinal();
        vInfoReport.subtitleCount = vodInfo.getSubTitleList().size();
        // ipv6usage is 2 when the vinfo host appears in neither configured dual-stack value;
        // otherwise 0 for an IPv6 WAN address and 1 for any other, because isIpv6 is XORed with 1.
        int isIpv6 = IpUtils.isIpv6(vodInfo.getWanIP()) ? 1 : 0;
        boolean configSet = TVKUrlConfig.getUrl("vinfo_cgi_dualstack_host")
                .contains(vInfoReport.host) ||
                TVKUrlConfig.getUrl("vinfo_cgi_dualstack_host_bk")
                        .contains(vInfoReport.host);
        if (configSet) {
            vInfoReport.ipv6Usage = isIpv6 ^ 1;
        } else {
            vInfoReport.ipv6Usage = 2;
        }
    }

    /**
     * -1 marks vinfo fields not yet known, and the summary sends them that way.
     */
    public final void resetVInfoReport() {
        vInfoReport.startMs = 0L;
        vInfoReport.endMs = 0L;
        vInfoReport.drmType = -1;
        vInfoReport.subtitleCount = -1;
        vInfoReport.fromType = -1;
        vInfoReport.nicAvailable = -1;
        vInfoReport.ipv6Usage = -1;
        vInfoReport.host = "";
        vinfoStarted = false;
    }

    public final void resetPlaySummary() {
        playSummary.reason = 0;
        playSummary.playDuration = 0.0F;
        playSummary.code = "";
        playSummary.frameTimeMs = 0L;
        playSummary.videoJump = 0;
        playSummary.audioJump = 0;
        playSummary.usedVideoPostType = 0;
    }

    /**
     * reason is 2 in cache mode and 1 for a live send. An error payload supplies the code,
     * normalized by fixErrorCode. PlayStats is updated after the send, and the summary is reset
     * only on the live path, so a cached copy leaves its counters for the final report.
     */
    public final void reportPlaySummary(Context context, PlayerEvent playerEvent, boolean shouldCache) {
        TVKProperties props = new TVKProperties();
        fillCommonProperties(props, STEP_PLAYDURATION);
        playSummary.reason = shouldCache ? 2 : 1;
        EventErrorHolder errorHolder = null;
        Object payload = playerEvent.payload;
        if (payload instanceof EventErrorHolder) {
            errorHolder = (EventErrorHolder) payload;
            playSummary.code = fixErrorCode(errorHolder.getError().getFullErrorCode());
        }

        JSONObject jsonData = new JSONObject();
        fillPlaySummaryExt(shouldCache, errorHolder, props, jsonData);
        sendOrCache(props, context, jsonData, shouldCache);
        fillErrorStats(errorHolder);
        if (!shouldCache) {
            resetPlaySummary();
        }
    }

    /**
     * Fills the step-50 data object and the ext property.
     */
    public final void fillPlaySummaryExt(boolean shouldCache, EventErrorHolder errorHolder, TVKProperties props, JSONObject jsonData) {
        try {
            jsonData.put("reason", playSummary.reason);
            jsonData.put("etime", System.currentTimeMillis());
            jsonData.put("playduration", String.valueOf(playSummary.playDuration));
            jsonData.put("code",
                    TextUtils.isEmpty(playSummary.code) ? "0" : playSummary.code);
            jsonData.put("videojump", String.valueOf(playSummary.videoJump));
            jsonData.put("audiojump", String.valueOf(playSummary.audioJump));
            jsonData.put("state", String.valueOf(playerStatus.ordinal()));
            if (TVKMediaPlayerConfig.PlayerConfig.enable_feitian_effect_report) {
                jsonData.put("scenepageid", playFlowInfo.scenePageId);
                jsonData.put("effectappenabled", effectInfo.appEnabled);
                jsonData.put("effectmediasupported", effectInfo.mediaSupported);
                jsonData.put("tvmsrmediareason", effectInfo.tvmsrMediaReason);
                jsonData.put("effectdevicesupported", effectInfo.deviceSupported);
                jsonData.put("tvmsrdevicecapcode", effectInfo.deviceCapCode);
            }
            jsonData.put("hevclv", commonInfo.hevcLevel);
            jsonData.put("uhdmaxfps", commonInfo.uhdMaxFps);
            jsonData.put("widevinelevel", commonInfo.widevineLevel);
            jsonData.put("chinadrmlevel", commonInfo.chinaDrmLevel);
            jsonData.put("tvkchipname", CpuInfo2.getChipName());
            jsonData.put("sadeviceconnected",
                    SpatialAudioHelper.getInstance().isDeviceConnected() ? 1 : 0);
            jsonData.put("host", vInfoReport.host);
            jsonData.put("usedvideoposttype", playSummary.usedVideoPostType);
            // Error extras replace the vinfo host written just above and add network details.
            if (errorHolder != null) {
                jsonData.put("host", errorHolder.getError().getExtraInfo("host"));
                jsonData.put("netstate", errorHolder.getError().getExtraInfo("netstate"));
                jsonData.put("ipstack", errorHolder.getError().getExtraInfo("ipstack"));
                jsonData.put("newnettype", errorHolder.getError().getExtraInfo("newnettype"));
            }
            jsonData.put("video1stframestime", firstFrameReport.startMs);
            jsonData.put("video1stframeetime", firstFrameReport.endMs);

            // When the app-report option is on and video info exists, every key written so far is
            // removed and replaced by the app's report properties; only the keys written after
            // this block are added next to them.
            if (TVKMediaPlayerConfig.PlayerConfig.enable_report_report_info_from_app && playerVideoInfo != null) {
                JSONObject appJson = new JSONObject(playerVideoInfo.getReportInfoProperties().getProperties());
                JSONArray oldNames = jsonData.names();
                for (int i = 0; oldNames != null && i < oldNames.length(); i++) {
                    jsonData.remove(oldNames.getString(i));
                }
                JSONArray appNames = appJson.names();
                for (int i = 0; appNames != null && i < appNames.length(); i++) {
                    String key = appNames.getString(i);
                    jsonData.put(key, appJson.get(key));
                }
            }
            jsonData.put("assettype", playFlowInfo.assetType);
            jsonData.put("openstime", openTimeMs);
            jsonData.put("vinfostime", vInfoReport.startMs);
            jsonData.put("vinfoetime", vInfoReport.endMs);
            jsonData.put("drmtype", vInfoReport.drmType);
            jsonData.put("subtitles", vInfoReport.subtitleCount);
            jsonData.put("fromtype", vInfoReport.fromType);
            jsonData.put("ipv6usage", vInfoReport.ipv6Usage);
            jsonData.put("nicavailable", String.valueOf(vInfoReport.nicAvailable));
        } catch (Exception e) {
            logger.printException(e);
        }
        // ext is stored as a string in cache mode, because replayDiskEvents parses it back into
        // JSON, and as a JSON object for a live send.
        if (shouldCache) {
            props.put("ext", buildPlayerExtraJson().toString());
        } else {
            props.put("ext", buildPlayerExtraJson());
        }
    }

    /**
     * The error code sent to PlayStats is the main error code paired with "hd".
     */
    public final void fillErrorStats(EventErrorHolder errorHolder) {
        playStats.setVideoJumpCount(playSummary.videoJump);
        playStats.setAudioJumpCount(playSummary.audioJump);
        if (errorHolder != null) {
            playStats.setErrorCode(
                    String.valueOf(errorHolder.getError().getMainErrorCode()), "hd");
        }
        playStats.setGuid(TVKCommParams.getStaGuid());
    }

    /**
     * An empty decode mode is written as "0" and that value stays in the field.
     */
    public final JSONObject buildPlayerExtraJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fastopen", String.valueOf(playerExtra.fastOpen));
            if (TextUtils.isEmpty(playerExtra.decodeMode)) {
                playerExtra.decodeMode = "0";
            }
            jsonObject.put("realuserplay", String.valueOf(playerExtra.realUserPlay));
            jsonObject.put("decode_mode", String.valueOf(playerExtra.decodeMode));
            jsonObject.put("omgid", commonInfo.omgId);
            jsonObject.put("offline", String.valueOf(vodInfo.offline));
            jsonObject.put("hasHdmiPlugged", String.valueOf(playerExtra.hdmiPlugged ? 1 : 0));
            logger.info("privateDataLoading ==> " + jsonObject.toString());
        } catch (Exception e) {
            logger.printException(e);
        }
        return jsonObject;
    }

    /**
     * Without video info or an asset, the previous appEnabled value stays.
     */
    public final void fillEffectConfig(TVKPlayerVideoInfo videoInfo) {
        if (videoInfo == null || videoInfo.getAsset() == null) {
            return;
        }
        effectInfo.appEnabled = videoInfo.getConfigMapValue("effect_enable_operation", "");
    }

    /**
     * mediaSupported gets bit 1 when the current definition's super-resolution type is 1; the
     * reason code is taken only when a definition exists.
     */
    public final void fillEffectFlags(TVKVodVideoInfo vodInfo) {
        effectInfo.mediaSupported = 0;
        boolean superResType = vodInfo.getCurDefinition() != null
                && vodInfo.getCurDefinition().getVideoSuperResolutionType() == 1;
        if (superResType) {
            effectInfo.mediaSupported |= 1;
        }
        if (vodInfo.getCurDefinition() != null) {
            effectInfo.tvmsrMediaReason = vodInfo.getCurDefinition().getTVMSRReasonCode();
        }
    }

    /**
     * The device capability code is always refreshed; deviceSupported gets bit 1 when the Monet
     * capability reports support.
     */
    public final void fillMonetCapability() {
        effectInfo.deviceCapCode = TVKMonetCapability.getCapability();
        effectInfo.deviceSupported = 0;
        if (TVKMonetCapability.isSupported()) {
            effectInfo.deviceSupported |= 1;
        }
    }

    /**
     * -1 marks the reason and capability codes as not yet known for the next play.
     */
    public final void resetEffectInfo() {
        effectInfo.definition = "";
        effectInfo.appEnabled = "";
        effectInfo.mediaSupported = 0;
        effectInfo.deviceSupported = 0;
        effectInfo.tvmsrMediaReason = -1;
        effectInfo.deviceCapCode = -1;
    }

    public final void resetVodInfo() {
        vodInfo.cid = "";
        vodInfo.offline = 0;
    }

    public final void resetCdnInfo() {
        commonInfo.cdnUserIp = "";
        commonInfo.cdnIp = "";
        commonInfo.p2p = -1;
        reasonCode = 0;
    }

    public final void resetPlayerType() {
        commonInfo.playerType = -1;
    }

    public final void resetUserInfo() {
        commonInfo.vuid = "";
        commonInfo.vip = 0;
        commonInfo.freeType = 0;
    }

    public final void resetPlayInfo() {
        playFlowInfo.vid = "";
        playFlowInfo.pureVid = "";
        commonInfo.online = 0;
        commonInfo.proto = "";
        commonInfo.protoVersion = "";
        commonInfo.bizId = 0;
        commonInfo.testId = "";
    }

    /**
     * Besides the flow fields, this also clears the switch and url indices and several common
     * fields, so those reports of a new play start from zero.
     */
    public final void resetFlowInfo() {
        playFlowInfo.format = 0;
        playFlowInfo.definition = "";
        playFlowInfo.bitrate = 0;
        playFlowInfo.dlType = 0;
        playFlowInfo.duration = 0.0F;
        playFlowInfo.effectType = -1;
        playFlowInfo.videoType = 0;
        playFlowInfo.clipCount = 0;
        playFlowInfo.avsSeparate = 0;
        playFlowInfo.hdrMappingType = "";
        switchReport.preFormat = 0;
        switchReport.postFormat = 0;
        switchReport.vt = 0;
        switchReport.urlIndex = 0;
        urlReport.vt = 0;
        urlReport.urlIndex = 0;
        commonInfo.downloadKit = -1;
        commonInfo.hevcLevel = 0;
        commonInfo.uhdMaxFps = 0;
        commonInfo.userIp = "";
        playFlowInfo.multiTrack = 0;
        playFlowInfo.scenePageId = "";
    }

    /**
     * Resolves the index and vt of the given url in the vinfo url list.
     */
    public final void updatePlayUrl(String urlString) {
        // Resolves the index and vt of a new play url from the vinfo url list.
        if (TextUtils.isEmpty(urlString)) {
            logger.warn("updateUrlIndexAndVt, url is null ,return");
            return;
        }
        // The same url (ignoring case) keeps the current index and vt.
        if (urlString.equalsIgnoreCase(playUrl)) {
            return;
        }

        playUrl = urlString;
        urlIndex = -1;
        urlVt = -1;

        if (vodVideoInfo != null && vodVideoInfo.getUrlList() != null) {
            // The loop does not stop at a match, so when a url appears twice the last match wins;
            // no match leaves both at -1.
            for (int i = 0; i < vodVideoInfo.getUrlList().size(); i++) {
                TVKVodVideoInfo.ReferUrl referUrl = vodVideoInfo.getUrlList().get(i);
                if (urlString.equalsIgnoreCase(referUrl.getUrl())) {
                    urlIndex = i;
                    urlVt = referUrl.getVt();
                }
            }
        }

        // Only a negative cdnId is filled, so the first url resolved after a reset sets it and
        // later urls do not change it.
        if (commonInfo.cdnId < 0) {
            commonInfo.cdnId = urlVt;
        }
    }

    /**
     * Writes the current reports to disk once so they survive a crash.
     */
    public final void cacheReportOnce(PlayerEvent playerEvent) {
        // Only the first call on this instance writes to disk.
        if (reportCached) {
            return;
        }
        cacheFinishReport(playerEvent, playFlowInfo.flowId);
        reportCached = true;
    }

    /**
     * Runs the full finish sequence in cache mode, so each report lands in diskEvents instead of
     * being sent, then saves them under the flow id. An empty flow id skips everything, since
     * sendOrCache also refuses to collect without one.
     */
    public final void cacheFinishReport(PlayerEvent playerEvent, String flowId) {
        if (TextUtils.isEmpty(flowId)) {
            return;
        }
        playVideoFinish(playerEvent, true);
        ArrayList<Properties> events = diskEvents;
        if (events != null && events.size() > 0) {
            diskCache.save(flowId, diskEvents);
        }
        diskEvents = null;
    }

    /**
     * Only the first start of a switch is recorded; auto is 1 ^ flag, so a true payload flag gives
     * 0 and a false one gives 1.
     */
    public final void recordSwitchStart(PlayerEvent playerEvent) {
        if (switchStarted) {
            return;
        }
        switchStarted = true;
        switchReport.auto = 1 ^ (((EventBooleanHolder) playerEvent.payload).flag ? 1 : 0);
        switchReport.playStartSec = playerEvent.timestampMs / 1000L;
        switchReport.loadStartMs = playerEvent.elapsedMs;
    }

    /**
     * Sends step 45 for an open switch. prefmt comes from preDefnId, and postfmt from the current
     * vinfo definition or the play's format when there is none; without a resolved url index, vt
     * and urlindex are -1.
     */
    public final void reportSwitchInfo(Context context, PlayerEvent playerEvent, String reportId, boolean shouldCache) {
        if (!switchStarted) {
            return;
        }
        switchReport.loadEndMs = playerEvent.elapsedMs;
        switchReport.playEndSec = playerEvent.timestampMs / 1000L;
        switchReport.code = reportId;
        if (!TextUtils.isEmpty(reportId)) {
            switchReport.code = fixErrorCode(switchReport.code);
        }

        TVKProperties props = new TVKProperties();
        fillCommonProperties(props, STEP_SWITCHINFO);
        switchReport.preFormat = preDefnId;
        if (vodVideoInfo != null && vodVideoInfo.getCurDefinition() != null) {
            switchReport.postFormat = vodVideoInfo.getCurDefinition().getDefnId();
        } else {
            switchReport.postFormat = playFlowInfo.format;
        }
        if (urlIndex >= 0) {
            switchReport.vt = urlVt;
            switchReport.urlIndex = urlIndex;
        } else {
            switchReport.vt = -1;
            switchReport.urlIndex = -1;
        }

        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("reason", switchReport.reason);
            jsonData.put("auto", switchReport.auto);
            jsonData.put("prefmt", switchReport.preFormat);
            jsonData.put("postfmt", switchReport.postFormat);
            jsonData.put("pstime", switchReport.playStartSec);
            jsonData.put("pmtime", switchReport.playMidSec);
            jsonData.put("petime", switchReport.playEndSec);
            jsonData.put("lstime", switchReport.loadStartMs);
            jsonData.put("lmtime", switchReport.loadMidMs);
            jsonData.put("letime", switchReport.loadEndMs);
            jsonData.put("url", TextUtils.isEmpty(playUrl) ? "" : playUrl);
            jsonData.put("vt", switchReport.vt);
            jsonData.put("urlindex", switchReport.urlIndex);
            jsonData.put("code", "0");
        } catch (Exception e) {
            logger.printException(e);
        }
        // Only the live path resets the switch, so a cached copy leaves it open for the final
        // report.
        sendOrCache(props, context, jsonData, shouldCache);
        if (!shouldCache) {
            resetSwitchInfo();
        }
    }

    public final void resetSwitchInfo() {
        switchReport.reason = 0;
        switchReport.auto = 0;
        switchReport.preFormat = 0;
        switchReport.postFormat = 0;
        switchReport.playStartSec = 0L;
        switchReport.playMidSec = 0L;
        switchReport.playEndSec = 0L;
        switchReport.code = "";
        switchReport.loadStartMs = 0L;
        switchReport.loadMidMs = 0L;
        switchReport.loadEndMs = 0L;
        switchReport.url = "";
        switchReport.vt = 0;
        switchReport.urlIndex = 0;
        switchStarted = false;
    }

    /**
     * Sends step 35 only when at least one period was counted. Periods are read by key from 0 to
     * size-1, which matches the keys recordBufferStart assigns, and a period with an empty code is
     * sent with an empty url and code "0".
     */
    public final void reportBufferInfo(Context context, PlayerEvent playerEvent, boolean shouldCache) {
        if (bufferReport.count == 0 || bufferReport.tracks == null) {
            return;
        }

        TVKProperties props = new TVKProperties();
        fillCommonProperties(props, 35);
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("tcount", String.valueOf(bufferReport.count));
            jsonData.put("tduration", String.valueOf(bufferReport.totalDurationMs));
            JSONArray trackArray = new JSONArray();
            for (int i = 0; i < bufferReport.tracks.size(); i++) {
                JSONObject trackJson = new JSONObject();
                TrackInfo trackInfo = bufferReport.tracks.get(i);
                if (trackInfo != null) {
                    trackJson.put("reason", trackInfo.reason);
                    trackJson.put("format", trackInfo.format);
                    trackJson.put("ptime", trackInfo.playTimeSec);
                    trackJson.put("stime", trackInfo.startTimeMs);
                    trackJson.put("etime", trackInfo.endTimeMs);
                    trackJson.put("scene", trackInfo.scene);
                    trackJson.put("levent", trackInfo.levelEvent);
                    if (TextUtils.isEmpty(trackInfo.code)) {
                        trackJson.put("url", "");
                        trackJson.put("code", "0");
                    } else {
                        trackJson.put("url",
                                TextUtils.isEmpty(trackInfo.url) ? "" : trackInfo.url);
                        trackJson.put("code", trackInfo.code);
                    }
                    trackArray.put(trackJson);
                }
            }
            jsonData.put("val", trackArray);
        } catch (Exception e) {
            logger.printException(e);
        }
        playStats.setBufferCount(bufferReport.count);
        sendOrCache(props, context, jsonData, shouldCache);
        if (!shouldCache) {
            resetBufferInfo();
        }
    }

    /**
     * Closes the current buffering period; at most 20 periods are recorded.
     */
    public final void recordBufferEnd(long timeMs, String reportId) {
        // Closes the open buffering period; nothing happens when none is open.
        if (bufferReport.tracks != null && bufferReport.buffering) {
            bufferReport.buffering = false;
            if (!TextUtils.isEmpty(reportId)) {
                reportId = fixErrorCode(reportId);
            }
            long startMs = bufferReport.startMs;
            // A clock that went backwards drops the period and its list entry.
            if (timeMs < startMs) {
                dropOpenTrack();
                return;
            }
            // Periods shorter than report_second_buffer_min_interval_ms are dropped; with a 1000
            // ms minimum, start 5000 and end 5400 leaves no entry.
            if (timeMs - startMs <
                    TVKMediaPlayerConfig.PlayerConfig.report_second_buffer_min_interval_ms) {
                dropOpenTrack();
                return;
            }
            SparseArray<TrackInfo> items = bufferReport.tracks;
            TrackInfo trackInfo = items.get(items.size() - 1);
            if (trackInfo == null) {
                return;
            }
            // The total duration grows for each kept period, including those past the 20th.
            bufferReport.totalDurationMs += timeMs - bufferReport.startMs;
            bufferReport.buffering = false;
            if (switchStarted) {
                switchReport.loadEndMs = timeMs;
            }
            // count includes periods past the 20th, but from the 21st on only count and total
            // duration change: no entry exists for them, and PlayStats buffer time is not added.
            if (++bufferReport.count > 20) {
                return;
            }
            trackInfo.endTimeMs = timeMs;
            trackInfo.format = playFlowInfo.format;
            trackInfo.url = switchReport.url;
            trackInfo.code = TextUtils.isEmpty(reportId) ? "0" : reportId;
            playStats.addBufferTime(timeMs - bufferReport.startMs);
        }
    }

    /**
     * Removes the entry recordBufferStart added for the period being dropped; at 20 or more
     * counted periods no entry was added, so nothing is removed.
     */
    private void dropOpenTrack() {
        SparseArray<TrackInfo> items = bufferReport.tracks;
        if (bufferReport.count < 20 && items != null && items.size() > 0) {
            items.removeAt(items.size() - 1);
        }
    }

    /**
     * Returns -1 for a null event or while a period is already open, and 0 otherwise.
     */
    public final int recordBufferStart(PlayerEvent playerEvent) {
        if (playerEvent == null) {
            return -1;
        }
        if (bufferReport.buffering) {
            return -1;
        }
        bufferReport.buffering = true;
        if (bufferReport.tracks == null) {
            bufferReport.tracks = new SparseArray<>();
            bufferReport.count = 0;
            bufferReport.totalDurationMs = 0L;
        }
        if (switchStarted) {
            switchReport.loadStartMs = playerEvent.elapsedMs;
        }
        bufferReport.startMs = playerEvent.elapsedMs;
        // After 20 counted periods the start time is still tracked for the totals, but no new
        // entry is added.
        if (bufferReport.count >= 20) {
            return 0;
        }
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.startTimeMs = playerEvent.elapsedMs;
        trackInfo.scene = sceneType;
        trackInfo.levelEvent = levelEvent;
        trackInfo.reason = reasonCode;
        trackInfo.playTimeSec = playerEvent.timestampMs / 1000L;
        SparseArray<TrackInfo> items = bufferReport.tracks;
        // Using the current size as key keeps keys contiguous from 0, which reportBufferInfo
        // relies on when it reads by index.
        items.put(items.size(), trackInfo);
        return 0;
    }

    /**
     * Runs once per play. The disk copy for this flow is deleted first, so a replay on a later
     * start will not send it again next to the live reports.
     */
    public final void onPlayFinish(PlayerEvent playerEvent) {
        if (!playFinished) {
            playFinished = true;
            removeCachedEvents(playFlowInfo.flowId);
            playVideoFinish(playerEvent, false);
        }
    }

    /**
     * An empty flow id has nothing cached; a failure removing the entry is logged and the finish
     * goes on.
     */
    public final void removeCachedEvents(String flowId) {
        if (TextUtils.isEmpty(flowId)) {
            return;
        }
        try {
            diskCache.remove(flowId);
        } catch (Exception e) {
            logger.printException(e);
        }
    }

    /**
     * Emits all per-play reports; when {@code shouldCache} is set they are kept for the disk cache instead.
     */
    public final void playVideoFinish(PlayerEvent playerEvent, boolean shouldCache) {
        // An error payload supplies one full error code that is used for every report closed
        // below.
        Object payload = playerEvent.payload;
        String fullErrorCode;
        if (payload instanceof EventErrorHolder) {
            fullErrorCode = ((EventErrorHolder) payload).getError().getFullErrorCode();
        } else {
            fullErrorCode = null;
        }
        reportUrlInfo(appContext, playerEvent, fullErrorCode, shouldCache);
        long timeMs = playerEvent.elapsedMs;
        // A subtitle load still pending before playback started, and running for at least 3000 ms,
        // is reported as cancelled with the subtitle code.
        if (playerStatus.less(TVKFeitianReportParam.PlayerStatus.PLAYING) && subtitleLoading
                && timeMs - subtitleReport.startMs >= 3000L) {
            logger.info("playVideoFinish , cancel load subtitle and report");
            reportSubtitleLoad(playerEvent, getSubtitleReportId());
        }
        // Each phase is closed before its report so the open seek or buffering period is included;
        // the summary is sent last.
        recordSeekEnd(playerEvent, fullErrorCode);
        reportSeekInfo(appContext, playerEvent, shouldCache);
        recordBufferEnd(timeMs, fullErrorCode);
        reportBufferInfo(appContext, playerEvent, shouldCache);
        reportSwitchInfo(appContext, playerEvent, fullErrorCode, shouldCache);
        reportPlaySummary(appContext, playerEvent, shouldCache);
    }

    /**
     * Closes the current seek; at most 20 seeks are recorded.
     */
    public final void recordSeekEnd(PlayerEvent playerEvent, String reportId) {
        // seeking is cleared even when no seek was recorded.
        seeking = false;
        if (seekReport.subTracks == null || seekReport.idle) {
            return;
        }
        if (!TextUtils.isEmpty(reportId)) {
            reportId = fixErrorCode(reportId);
        }
        seekReport.idle = true;
        // Seek buffering that never ended is closed now, under the same minimum-length rule.
        if (seekReport.loadEndMs == 0L) {
            recordSeekBufferEnd(playerEvent);
        }
        // At most 20 seeks get an entry; later ones only raise count and clear the current seek's
        // fields.
        if (++seekReport.count > 20) {
            seekReport.seekStartMs = 0L;
            seekReport.fromPosSec = 0L;
            seekReport.loadStartMs = 0L;
            seekReport.loadEndMs = 0L;
            return;
        }
        SubTrackInfo subTrackInfo = new SubTrackInfo();
        subTrackInfo.format = playFlowInfo.format;
        subTrackInfo.code = TextUtils.isEmpty(reportId) ? "0" : reportId;
        subTrackInfo.fromPosSec = seekReport.fromPosSec;
        subTrackInfo.toPosSec = seekReport.toPosSec;
        subTrackInfo.loadStartMs = seekReport.loadStartMs;
        subTrackInfo.loadEndMs = seekReport.loadEndMs;
        // A seek without buffering sends 0 for both load times.
        if (subTrackInfo.loadStartMs == 0L) {
            subTrackInfo.loadEndMs = 0L;
        }
        SparseArray<SubTrackInfo> items = seekReport.subTracks;
        items.put(items.size(), subTrackInfo);
        seekReport.seekStartMs = 0L;
        seekReport.fromPosSec = 0L;
        seekReport.loadStartMs = 0L;
        seekReport.loadEndMs = 0L;
    }

    public final void recordSeekBufferStart(PlayerEvent playerEvent) {
        seekReport.loadStartMs = playerEvent.elapsedMs;
    }

    /**
     * Sends step 40 when at least one seek was counted; tcount includes seeks past the 20th that
     * have no entry.
     */
    public final void reportSeekInfo(Context context, PlayerEvent playerEvent, boolean shouldCache) {
        if (seekReport.count == 0 || seekReport.subTracks == null) {
            return;
        }

        TVKProperties props = new TVKProperties();
        fillCommonProperties(props, 40);
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("tcount", String.valueOf(seekReport.count));
            jsonData.put("tbcount", String.valueOf(seekReport.bufferCount));
            jsonData.put("tbduration", String.valueOf(seekReport.bufferDurationMs));
            JSONArray subTrackArray = new JSONArray();
            for (int i = 0; i < seekReport.subTracks.size(); i++) {
                JSONObject subTrackJson = new JSONObject();
                SubTrackInfo subTrackInfo = seekReport.subTracks.get(i);
                if (subTrackInfo != null) {
                    subTrackJson.put("format", subTrackInfo.format);
                    subTrackJson.put("pstime", subTrackInfo.fromPosSec);
                    subTrackJson.put("petime", subTrackInfo.toPosSec);
                    subTrackJson.put("lstime", subTrackInfo.loadStartMs);
                    subTrackJson.put("letime", subTrackInfo.loadEndMs);
                    subTrackJson.put("code",
                            TextUtils.isEmpty(subTrackInfo.code) ? "0" : subTrackInfo.code);
                    subTrackArray.put(subTrackJson);
                }
            }
            jsonData.put("val", subTrackArray);
        } catch (Exception e) {
            logger.printException(e);
        }
        sendOrCache(props, context, jsonData, shouldCache);
        if (!shouldCache) {
            resetSeekInfo();
        }
    }

    /**
     * Marks the seek report idle so the next seek start records its range again.
     */
    public final void resetSeekInfo() {
        SparseArray<SubTrackInfo> items = seekReport.subTracks;
        if (items != null) {
            items.clear();
            seekReport.subTracks = null;
        }
        seekReport.count = 0;
        seekReport.bufferCount = 0;
        seekReport.bufferDurationMs = 0L;
        seekReport.idle = true;
        seekReport.seekStartMs = 0L;
        seekReport.fromPosSec = 0L;
        seekReport.loadStartMs = 0L;
        seekReport.loadEndMs = 0L;
    }

    /**
     * Buffering before PREPARED, or with intParam other than 0, is ignored; during a seek it is
     * recorded on the seek report.
     */
    public final void onBufferingStart(PlayerEvent playerEvent) {
        if (!playerStatus.less(TVKFeitianReportParam.PlayerStatus.PREPARED) && playerEvent.intParam == 0) {
            if (seeking) {
                recordSeekBufferStart(playerEvent);
                return;
            }
            recordBufferStart(playerEvent);
        }
    }

    /**
     * Outside a seek, the end of buffering also sets the state to PLAYING.
     */
    public final void onBufferingEnd(PlayerEvent playerEvent) {
        if (!playerStatus.less(TVKFeitianReportParam.PlayerStatus.PREPARED) && playerEvent.intParam == 0) {
            if (seeking) {
                recordSeekBufferEnd(playerEvent);
            } else {
                playerStatus = TVKFeitianReportParam.PlayerStatus.PLAYING;
                recordBufferEnd(playerEvent.elapsedMs, "");
            }
        }
    }

    /**
     * Switch type 1 sets sceneType 1; types 2 and 3 set levelEvent 3; other types change nothing.
     */
    public final void onSwitchTypeChanged(int type) {
        if (type == 1) {
            sceneType = 1;
        } else if (type == 2 || type == 3) {
            levelEvent = 3;
        }
    }

    /**
     * Config key 2 carries a switch type, key 10 the suspended flag, and key 15 realUserPlay;
     * other keys and mismatched data types are ignored.
     */
    public final void onPlayerConfigChanged(int configKey, Object data) {
        if (configKey != 2) {
            if (configKey != 10) {
                if (configKey == 15 && data instanceof Integer) {
                    playerExtra.realUserPlay = (Integer) data;
                }
            } else if (data instanceof Boolean) {
                suspended = (Boolean) data;
            }
        } else if (data instanceof Integer) {
            onSwitchTypeChanged((Integer) data);
        }
    }

    /**
     * A speed more than 0.0001 away from 1, such as 1.5, sets sceneType 2; returning to 1 does not
     * change it back.
     */
    public final void onPlaybackSpeedChanged(float speed) {
        if (Math.abs(speed - 1.0F) > 0.0001F) {
            sceneType = 2;
        }
    }

    /**
     * The current mask replaces the flow's post-process type, while the summary ORs every mask
     * seen: super resolution followed by VR gives 3.
     */
    public final void onEffectTypeChanged(PlayerEvent playerEvent) {
        EventVideoFxHolder fxHolder = (EventVideoFxHolder) playerEvent.payload;
        playFlowInfo.videoPostProcessType = effectMask(fxHolder.fxTypes);
        playSummary.usedVideoPostType |= playFlowInfo.videoPostProcessType;
    }

    /**
     * Unmapped effect types are skipped: a list of super resolution and color blindness gives 1 |
     * 4 = 5, and a null or empty list gives 0.
     */
    public final int effectMask(List<TVKVideoFxType> effects) {
        int result = 0;
        if (effects != null && !effects.isEmpty()) {
            for (TVKVideoFxType type : effects) {
                Integer bit = effectTypeMap.get(type);
                if (bit != null) {
                    result |= bit.intValue();
                }
            }
        }
        return result;
    }

    /**
     * Appends the step with a dot separator: "" then 101 gives "101", then 2 gives "101.2". Step
     * 101 sets PlayStats mode 2 and step 2 sets mode 3.
     */
    public final void appendDecodeModeStep(Object payload) {
        if (!TextUtils.isEmpty(playerExtra.decodeMode)) {
            playerExtra.decodeMode = playerExtra.decodeMode + ".";
        }
        int step = (Integer) payload;
        playerExtra.decodeMode = playerExtra.decodeMode + step;
        if (step == 101) {
            playStats.setMode(2);
        } else if (step == 2) {
            playStats.setMode(3);
        }
    }

    /**
     * Appends to the same dotted string without changing the PlayStats mode.
     */
    public final void appendDecodeModeValue(Object payload) {
        if (!TextUtils.isEmpty(playerExtra.decodeMode)) {
            playerExtra.decodeMode = playerExtra.decodeMode + ".";
        }
        playerExtra.decodeMode = playerExtra.decodeMode + (Integer) payload;
    }

    public final void finishPlayStats(PlayerEvent playerEvent) {
        playStats.finish();
    }

    /**
     * seq is post-incremented, so the first report after an open has seq 0 and every later report,
     * sent or cached, takes the next number. ts and bak share one timestamp so the signature
     * covers the ts that is sent. A TPCore version lookup that throws sends an empty tpcorever.
     */
    public final void fillCommonProperties(TVKProperties props, int step) {
        props.put("seq", commonInfo.seq++);
        props.put("step", step);
        props.put("vuid", commonInfo.vuid);
        props.put("guid", commonInfo.guid);
        props.put("qimei36", commonInfo.qimei36);
        props.put("abuserid", commonInfo.abUserId);
        props.put("uip", commonInfo.userIp);
        props.put("cdnuip", commonInfo.cdnUserIp);
        props.put("cdnip", commonInfo.cdnIp);
        props.put("vip", commonInfo.vip);
        props.put("downloadkit", commonInfo.downloadKit);
        props.put("online", commonInfo.online);
        props.put("p2p", commonInfo.p2p);
        props.put("freetype", commonInfo.freeType);
        props.put("network", getNetworkType());
        props.put("device", commonInfo.device);
        props.put("resolution", commonInfo.resolution);
        props.put("osver", commonInfo.osVersion);
        props.put("testid", commonInfo.testId);
        props.put("p2pver", commonInfo.p2pVersion);
        props.put("appver", commonInfo.appVersion);
        props.put("playerver", commonInfo.playerVersion);
        props.put("playertype", commonInfo.playerType);
        props.put("cdnid", commonInfo.cdnId);
        props.put("proto", commonInfo.proto);
        props.put("protover", commonInfo.protoVersion);
        props.put("bizid", commonInfo.bizId);
        String libVersion;
        try {
            libVersion = TPMgr.getLibVersion("TPCore");
        } catch (IllegalStateException | IllegalArgumentException e) {
            logger.error(e.toString());
            libVersion = "";
        }
        props.put("tpcorever", libVersion);
        props.put("flowid", playFlowInfo.flowId);
        props.put("platform", SdkInfo.getPlatform());
        props.put("dltype", playFlowInfo.dlType);
        props.put("vid", playFlowInfo.vid);
        props.put("purevid", playFlowInfo.pureVid);
        props.put("fmt", playFlowInfo.format);
        props.put("defn", playFlowInfo.definition);
        props.put("rate", playFlowInfo.bitrate);
        props.put("clip", playFlowInfo.clipCount);
        props.put("type", playFlowInfo.videoType);
        props.put("duration", String.valueOf(playFlowInfo.duration));
        props.put("effecttype", String.valueOf(playFlowInfo.effectType));
        props.put("multitrack", playFlowInfo.multiTrack);
        props.put("isavsseparate", String.valueOf(playFlowInfo.avsSeparate));
        props.put("hdrmappingtype", playFlowInfo.hdrMappingType);
        props.put("videopostprocesstype", playFlowInfo.videoPostProcessType);
        long currentTimeMillis = System.currentTimeMillis();
        props.put("ts", currentTimeMillis);
        props.put("bak", buildSignature(step, currentTimeMillis));
        props.put("bakver", "1.0.0");
        props.put("cid", vodInfo.cid);
    }

    /**
     * Called on the executor, so listeners receive steps in the order dispatchEvent handles them.
     */
    public final void notifyPlayEvent(int reportStep, PlayerEvent playerEvent) {
        for (FeitianReporter reporter : playListeners) {
            reporter.onPlayEvent(reportStep, playerEvent);
        }
    }

    /**
     * released is checked when posting, so tasks queued before release still run. The init task
     * replays the disk cache only while diskReplayPending is set and clears it afterwards; every
     * other step goes to dispatchEvent.
     */
    public final void postEventAsync(int reportStep, @NonNull PlayerEvent playerEvent) {
        if (released) {
            return;
        }
        ExecutorHolder.getInstance().getExecutor().execute(() -> {
            if (reportStep == EVENT_INIT && diskReplayPending) {
                String cmdName = !SdkInfo.isHostApp() ? EVENT_NAME_SDK : EVENT_NAME_NDK;
                replayDiskEvents(cmdName);
                diskReplayPending = false;
                return;
            }
            dispatchEvent(reportStep, playerEvent);
        });
    }

    /**
     * Sends the reports that were cached on disk by a previous play.
     */
    public final void replayDiskEvents(String cmdName) {
        // The cache is cast to one list per flow, each holding Properties. data and ext were
        // stored as JSON strings by sendOrCache and are parsed back before sending; an event whose
        // strings fail to parse is skipped, while a load failure aborts the whole replay.
        ArrayList list;
        try {
            list = (ArrayList) diskCache.loadAll();
        } catch (Exception e) {
            logger.printException(e);
            return;
        }
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ArrayList flowEvents = (ArrayList) list.get(i);
            if (flowEvents != null) {
                for (int j = 0; j < flowEvents.size(); j++) {
                    Properties properties = (Properties) flowEvents.get(j);
                    if (properties != null) {
                        try {
                            String data = (String) properties.remove("data");
                            properties.put("data", new JSONObject(data));
                            String ext = (String) properties.remove("ext");
                            if (!TextUtils.isEmpty(ext)) {
                                properties.put("ext", new JSONObject(ext));
                            }
                        } catch (JSONException e) {
                            logger.printException(e);
                            continue;
                        }
                        sendReport(cmdName, new TVKProperties(properties));
                    }
                }
            }
        }
    }

    /**
     * In cache mode, data is stored as a string and the event is collected only when the flow has
     * an id; otherwise data goes in as a JSON object and is sent at once.
     */
    public final void sendOrCache(TVKProperties props, Context context, JSONObject jsonData, boolean shouldCache) {
        if (shouldCache) {
            props.put("data", jsonData.toString());
            if (diskEvents == null) {
                diskEvents = new ArrayList<>();
            }
            if (!TextUtils.isEmpty(playFlowInfo.flowId)) {
                diskEvents.add(props.getProperties());
                logger.info("Write Disk Event Msg ==> (" + props.toString() + ")");
            }
        } else {
            props.put("data", jsonData);
            sendReport(!SdkInfo.isHostApp() ? EVENT_NAME_SDK : EVENT_NAME_NDK, props);
        }
    }

    /**
     * Each step has its own try, so a send failure still logs the content and a logging failure
     * does not affect the send.
     */
    public final void sendReport(String cmdName, TVKProperties props) {
        try {
            TVKBeaconReporter.reportEvent(cmdName, props.getProperties());
        } catch (Exception e) {
            logger.printException(e);
        }
        try {
            logger.info("Cmd:" + cmdName + ", Msg Content =>" + props.toString());
        } catch (Exception e) {
            logger.printException(e);
        }
    }

    /**
     * Prefixes three-digit module codes with "10".
     */
    public final String fixErrorCode(String errorCode) {
        // Codes whose dot is at position 3 get "10" in front: "123.456" becomes "10123.456", while
        // "10123.456", empty and null come back unchanged.
        return !TextUtils.isEmpty(errorCode) && errorCode.indexOf(".") == 3
                ? String.format("%d%s", Integer.valueOf(10), errorCode) : errorCode;
    }

    /**
     * Each sub-reporter is added only when its config flag is on and this instance is sampled; the
     * decoding reporter also needs a positive render monitor period. Their callbacks send JSON
     * immediately through reportJsonStep.
     */
    public final void initSubReporters() {
        if (TVKMediaPlayerConfig.PlayerConfig.enable_feitian_drm_report
                && SampleHitUtil.isSampleHit(TVKMediaPlayerConfig.PlayerConfig.feitian_drm_report_sample_ratio)) {
            DrmStepReporter drmReporter = new DrmStepReporter();
            drmReporter.setListener((step, json) -> reportJsonStep(step, json));
            playListeners.add(drmReporter);
        }
        if (TVKMediaPlayerConfig.PlayerConfig.enable_feitian_decoding_performance_report
                && SampleHitUtil.isSampleHit(TVKMediaPlayerConfig.PlayerConfig.feitian_decoding_performance_report_sample_ratio)
                && TVKMediaPlayerConfig.PlayerConfig.render_monitor_period_ms > 0L) {
            DecodingPerformanceReporter decodeReporter = new DecodingPerformanceReporter();
            decodeReporter.setListener((step, json) -> reportJsonStep(step, json));
            playListeners.add(decodeReporter);
        }
        if (TVKMediaPlayerConfig.PlayerConfig.enable_feitian_init_mediacodec_report
                && SampleHitUtil.isSampleHit(TVKMediaPlayerConfig.PlayerConfig.feitian_init_mediacodec_report_sample_ratio)) {
            InitMediaCodecStepReporter codecReporter = new InitMediaCodecStepReporter();
            codecReporter.setListener((step, json) -> reportJsonStep(step, json));
            playListeners.add(codecReporter);
        }
    }

    /**
     * The flag is set from an executor task rather than directly, so tasks already submitted are
     * not skipped. An OutOfMemoryError while submitting is logged and leaves the flag unset, and
     * the HDMI listener is removed either way.
     */
    public final void reportRelease() {
        try {
            ExecutorHolder.getInstance().getExecutor().execute(() -> release());
        } catch (OutOfMemoryError e) {
            logger.warn("reportRelease:" + e.toString());
        }
        TVKHDMIObserver.getInstance().removeListener(hdmiListener);
    }

    /**
     * Sends a sub-reporter's JSON immediately with the common fields and the given step.
     */
    public final void reportJsonStep(int stepCode, @NonNull JSONObject payload) {
        TVKProperties props = new TVKProperties();
        fillCommonProperties(props, stepCode);
        sendOrCache(props, appContext, payload, false);
    }

    /**
     * Handles one dispatched step on the executor thread.
     */
    public interface ReportHandler {
        void handle(@NonNull PlayerEvent event);
    }

    /**
     * The flag is ORed, so once a plug has been seen it stays set until resetPlayerExtra clears it
     * for the next play.
     */
    public class HdmiPlugReceiver implements TVKHDMIObserver.HdmiPlugCallback {
        public HdmiPlugReceiver() {
        }

        @Override
        public void onHdmiPlugEvent(@NonNull TVKHDMIObserver observer, boolean isHdmiPlug) {
            playerExtra.hdmiPlugged = playerExtra.hdmiPlugged
                    || TVKHDMIObserver.getInstance().isHdmiPlugged();
        }
    }
}
