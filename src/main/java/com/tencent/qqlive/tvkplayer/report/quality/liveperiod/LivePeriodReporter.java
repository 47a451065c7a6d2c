/*
 * Collects quality data for live playback and sends every report under one event name, told apart
 * by the cmd field. It sends cmd 205 the first time message 10103 is handled after each playback
 * info, then a 263 report every 60 seconds while the period timer runs, and a 150 or 263 report on
 * error or end of play. Events enter through onEvent, and only live plays go further. A few
 * message types update state at once on the calling thread. The rest become PlayerEvent objects,
 * run on an executor through the handlers map under the instance lock, the same lock the periodic
 * tick takes. Handlers fill a ReportData2, which buildEventProperties turns into one property map
 * per report.
 */
package com.tencent.qqlive.tvkplayer.report.quality.liveperiod;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKDownloadProgressInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKSeiInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.asset.TVKLivePidAsset;
import com.tencent.qqlive.tvkplayer.api.asset.TVKLiveSidAsset;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.event.CdnErrorInfo;
import com.tencent.qqlive.tvkplayer.event.EventErrorHolder;
import com.tencent.qqlive.tvkplayer.event.EventIntHolder;
import com.tencent.qqlive.tvkplayer.event.EventPlaybackInfo;
import com.tencent.qqlive.tvkplayer.event.EventStringIntMapHolder;
import com.tencent.qqlive.tvkplayer.event.EventTimestampHolder;
import com.tencent.qqlive.tvkplayer.event.EventVideoInfoHolder;
import com.tencent.qqlive.tvkplayer.event.PlayerEventListener;
import com.tencent.qqlive.tvkplayer.plugin.Plugin;
import com.tencent.qqlive.tvkplayer.report.api.TVKBeaconReporter;
import com.tencent.qqlive.tvkplayer.report.utils.ReportUtils;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.SdkInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.log.LogImpl;
import com.tencent.qqlive.tvkplayer.tools.log.Logger;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuInfo2;
import com.tencent.qqlive.tvkplayer.tools.utils.ExecutorHolder;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.ReportHelper;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKNetworkUtils;
import com.tencent.qqlive.tvkplayer.tpplayer.tools.SeiUtils;
import com.tencent.qqlive.tvkplayer.vinfo.checktime.TimeChecker;
import com.tencent.thumbplayer.api.manager.TPMgr;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 *     desc   : 直播周期上报插件
 * </pre>
 */
public class LivePeriodReporter implements PlayerEventListener, Plugin {

    /**
     * The tag text before the timestamp, up to and including the colon, is 23 characters long,
     * which is why onSeiInfo calls substring(23) on the match.
     */
    public static final Pattern PROGRAM_DATE_TIME_PATTERN = Pattern.compile(
            //匹配“#SEI-PROGRAM-DATE-TIME:2023-07-27T11:33:44.123+08:00”字段
            "#SEI-PROGRAM-DATE-TIME:\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}\\+\\d{2}:\\d{2}");
    /**
     * The Z field reads offsets without a colon, such as +0800, so onSeiInfo removes the colon
     * from the matched offset before parsing; Locale.US keeps digit parsing independent of the
     * device locale.
     */
    private static final SimpleDateFormat SEI_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US);

    public final Logger logger;
    /**
     * Taken from the TVKContext once at construction and used for the app version lookup and the
     * network and report calls.
     */
    public Context androidContext;
    public final TVKContext context;

    /**
     * Callback stored in the handlers map; dispatchEvent runs each one on an executor thread
     * inside a block synchronized on the reporter, so a handler never interleaves with another
     * handler or with the periodic tick.
     */
    public interface Handler2 {
        void handle(LivePeriodReporter.PlayerEvent event);
    }

    /**
     * Built by dispatchEvent: timestamp is wall-clock milliseconds taken when the event was
     * dispatched, not when it is handled, arg carries the event's flag and data the event object.
     */
    public static class PlayerEvent {
        public long timestamp;
        public int arg;
        public Object data;
    }

    /**
     * Holds every value a report sends. onPlayerInfo replaces the whole instance for each play,
     * while resetData zeroes only the per-period counters after each periodic report. The static
     * helpers take the instance as their first argument, and each setter returns the value it set.
     */
    public static class ReportData2 {

        public String uin = "";
        public String progId = "";
        public String switchValue = "";
        public String livePid = "";
        public String viewId = "";
        public String playNo = "";
        public String fPlayerVer = "";
        public String appVer = "";
        public String platform = "";
        public String appPackage = "";
        public String guid = "";
        public String qimei36 = "";
        public String abuserId = "";
        public String testId = "";
        public String openId = "";
        public int useP2p = 0;
        /**
         * Starts at 0 and is advanced by getNextSeq once per built report, so the reports of one
         * play carry 0, 1, 2 and so on.
         */
        public int seq = 0;
        public String xserverIp = "";
        public long urlTime = 0L;
        public int protocol = 0;
        public String definition = "";
        public int cdnOrigin = 0;
        /**
         * Kept as text, where "0" means no error; resetData restores "0" at the start of every
         * period.
         */
        public String errorCode = "0";
        public String durl = "";
        public long playTime = 0L;
        public int isPay = 0;
        public int isUserPay = 0;
        public int cnnTime = 0;
        public String cdn = "";
        public String sdtFrom = "";
        public int freeType = 0;
        public int streamDataDuration = 0;
        public int syncFrameDuration = 0;
        public int retryType = 0;
        public int drmType = 0;
        /**
         * True when the live info play type is 2; it forces live_delay to 0 in every report.
         */
        public boolean lookback = false;
        public int format = 0;
        /**
         * blockCount and blockTime count stalls of the current period only, with blockTime in
         * milliseconds; prdLength is the milliseconds the period clock ran.
         */
        public int blockCount = 0;
        public int blockTime = 0;
        public long prdLength = 0L;
        /**
         * Both are the download rate in bits per second divided by 8000; maxSpeed keeps the
         * highest seen in the play, because resetData does not clear it.
         */
        public int downSpeed = 0;
        public int maxSpeed = 0;
        public float playAd = 0.0f;
        public long loadingTime = 0L;
        public int p2pPlay = 0;
        public String p2pVer = "";
        /**
         * Stays -1 until onLiveStateChanged sees a state of 1 or 2.
         */
        public int playerType = -1;
        /**
         * Milliseconds between the server clock and the last SEI program time, set by onSeiInfo.
         */
        public long liveDelay = 0L;
        public int liveType = 0;


        public static String getUin(ReportData2 data) {
            return data.uin;
        }

        public static String setUin(ReportData2 data, String uin) {
            data.uin = uin;
            return uin;
        }

        public static String getOpenId(ReportData2 data) {
            return data.openId;
        }

        public static String setOpenId(ReportData2 data, String value) {
            data.openId = value;
            return value;
        }

        public static int setFreeType(ReportData2 data, int type) {
            data.freeType = type;
            return type;
        }

        public static int getFreeType(ReportData2 data) {
            return data.freeType;
        }

        public static long getPlayTime(ReportData2 data) {
            return data.playTime;
        }

        public static long setPlayTime(ReportData2 data, long time) {
            data.playTime = time;
            return time;
        }

        public static int getIsPay(ReportData2 data) {
            return data.isPay;
        }

        public static int setIsPay(ReportData2 data, int isPay) {
            data.isPay = isPay;
            return isPay;
        }

        public static int getIsUserPay(ReportData2 data) {
            return data.isUserPay;
        }

        public static int setIsUserPay(ReportData2 data, int isUserPay) {
            data.isUserPay = isUserPay;
            return isUserPay;
        }

        public static String getProgId(ReportData2 data) {
            return data.progId;
        }

        public static String setProgId(ReportData2 data, String progId) {
            data.progId = progId;
            return progId;
        }

        public static String getViewId(ReportData2 data) {
            return data.viewId;
        }

        public static String setViewId(ReportData2 data, String viewId) {
            data.viewId = viewId;
            return viewId;
        }

        public static String getPlayNo(ReportData2 data) {
            return data.playNo;
        }

        public static String setPlayNo(ReportData2 data, String cid) {
            data.playNo = cid;
            return cid;
        }

        public static String getAppPackage(ReportData2 data) {
            return data.appPackage;
        }

        public static String setAppPackage(ReportData2 data, String pkg) {
            data.appPackage = pkg;
            return pkg;
        }

        public static String getSwitchValue(ReportData2 data) {
            return data.switchValue;
        }

        public static String setSwitchValue(ReportData2 data, String value) {
            data.switchValue = value;
            return value;
        }

        public static String getPlatform(ReportData2 data) {
            return data.platform;
        }

        public static String setPlatform(ReportData2 data, String platform) {
            data.platform = platform;
            return platform;
        }

        public static String getFPlayerVer(ReportData2 data) {
            return data.fPlayerVer;
        }

        public static String setFPlayerVer(ReportData2 data, String version) {
            data.fPlayerVer = version;
            return version;
        }

        public static String getAppVer(ReportData2 data) {
            return data.appVer;
        }

        public static String setAppVer(ReportData2 data, String version) {
            data.appVer = version;
            return version;
        }

        public static String getGuid(ReportData2 data) {
            return data.guid;
        }

        public static String setGuid(ReportData2 data, String guid) {
            data.guid = guid;
            return guid;
        }

        public static String getQimei36(ReportData2 data) {
            return data.qimei36;
        }

        public static String setQimei36(ReportData2 data, String qimei36) {
            data.qimei36 = qimei36;
            return qimei36;
        }

        public static String setAbuserId(ReportData2 data, String abuserId) {
            data.abuserId = abuserId;
            return abuserId;
        }

        public static String getAbuserId(ReportData2 data) {
            return data.abuserId;
        }


        /**
         * Post-increment, so the first call returns 0 and leaves seq at 1.
         */
        public static int getNextSeq(ReportData2 data) {
            return data.seq++;
        }

        public static String getErrorCode(ReportData2 data) {
            return data.errorCode;
        }

        public static String setErrorCode(ReportData2 data, String errorCode) {
            data.errorCode = errorCode;
            return errorCode;
        }

        public static int getBlockTime(ReportData2 data) {
            return data.blockTime;
        }

        public static int setBlockTime(ReportData2 data, int blockTime) {
            data.blockTime = blockTime;
            return data.blockTime;
        }

        /**
         * The compound assignment narrows the long sum back to int.
         */
        public static int addBlockTime(ReportData2 data, long blockTime) {
            data.blockTime += blockTime;
            return data.blockTime;
        }

        public static int getBlockCount(ReportData2 data) {
            return data.blockCount;
        }

        public static int setBlockCount(ReportData2 data, int count) {
            data.blockCount = count;
            return data.blockCount;
        }

        public static long getPrdLength(ReportData2 data) {
            return data.prdLength;
        }

        public static long setPrdLength(ReportData2 data, long length) {
            data.prdLength = length;
            return data.prdLength;
        }

        public static long addPrdLength(ReportData2 data, long inc) {
            data.prdLength += inc;
            return data.prdLength;
        }

        public static int getDownSpeed(ReportData2 data) {
            return data.downSpeed;
        }

        public static int setDownSpeed(ReportData2 data, int value) {
            data.downSpeed = value;
            return value;
        }

        public static int getMaxSpeed(ReportData2 data) {
            return data.maxSpeed;
        }

        public static int setMaxSpeed(ReportData2 data, int value) {
            data.maxSpeed = value;
            return value;
        }

        public static float getPlayAd(ReportData2 data) {
            return data.playAd;
        }

        public static float setPlayAd(ReportData2 data, float playAd) {
            data.playAd = playAd;
            return data.playAd;
        }

        public static int getUseP2p(ReportData2 data) {
            return data.useP2p;
        }

        public static int setUseP2p(ReportData2 data, int value) {
            data.useP2p = value;
            return value;
        }

        public static int getRetryType(ReportData2 data) {
            return data.retryType;
        }

        public static int getLiveType(ReportData2 data) {
            return data.liveType;
        }

        public static int setLiveType(ReportData2 data, int type) {
            data.liveType = type;
            return type;
        }

        public static long getLoadingTime(ReportData2 data) {
            return data.loadingTime;
        }

        public static long setLoadingTime(ReportData2 data, long loadingTime) {
            data.loadingTime = loadingTime;
            return data.loadingTime;
        }

        public static int getCnnTime(ReportData2 data) {
            return data.cnnTime;
        }

        public static int setCnnTime(ReportData2 data, int cnnTime) {
            data.cnnTime = cnnTime;
            return data.cnnTime;
        }

        public static long getUrlTime(ReportData2 data) {
            return data.urlTime;
        }

        public static long setUrlTime(ReportData2 data, long time) {
            data.urlTime = time;
            return data.urlTime;
        }

        public static int getStreamDataDuration(ReportData2 data) {
            return data.streamDataDuration;
        }

        public static int setStreamDataDuration(ReportData2 data, int value) {
            data.streamDataDuration = value;
            return data.streamDataDuration;
        }

        public static int getSyncFrameDuration(ReportData2 data) {
            return data.syncFrameDuration;
        }

        public static int setSyncFrameDuration(ReportData2 data, int value) {
            data.syncFrameDuration = value;
            return data.syncFrameDuration;
        }

        public static String getLivePid(ReportData2 data) {
            return data.livePid;
        }

        public static String setLivePid(ReportData2 data, String pid) {
            data.livePid = pid;
            return data.livePid;
        }

        public static int getProtocol(ReportData2 data) {
            return data.protocol;
        }

        public static int setProtocol(ReportData2 data, int protocol) {
            data.protocol = protocol;
            return data.protocol;
        }

        public static int getCdnOrigin(ReportData2 data) {
            return data.cdnOrigin;
        }

        public static int setCdnOrigin(ReportData2 data, int cdnOrigin) {
            data.cdnOrigin = cdnOrigin;
            return data.cdnOrigin;
        }

         public static String getDurl(ReportData2 data) {
            return data.durl;
        }

        public static String setDurl(ReportData2 data, String url) {
            data.durl = url;
            return data.durl;
        }

        public static long getLiveDelay(ReportData2 data) {
            return data.liveDelay;
        }

        public static long setLiveDelay(ReportData2 data, long liveTime) {
            data.liveDelay = liveTime;
            return data.liveDelay;
        }

        public static int getDrmType(ReportData2 data) {
            return data.drmType;
        }

        public static int setDrmType(ReportData2 data, int drmType) {
            data.drmType = drmType;
            return data.drmType;
        }

        public static String getDefinition(ReportData2 data) {
            return data.definition;
        }

        public static String setDefinition(ReportData2 data, String definition) {
            data.definition = definition;
            return data.definition;
        }

        public static int getFormat(ReportData2 data) {
            return data.format;
        }

        public static int setFormat(ReportData2 data, int format) {
            data.format = format;
            return data.format;
        }

        public static boolean getLookback(ReportData2 data) {
            return data.lookback;
        }

        public static boolean setLookback(ReportData2 data, boolean lookback) {
            data.lookback = lookback;
            return data.lookback;
        }

        public static int getP2pPlay(ReportData2 data) {
            return data.p2pPlay;
        }

        public static int setP2pPlay(ReportData2 data, int play) {
            data.p2pPlay = play;
            return play;
        }

        /**
         * Pre-increment, so the count after the increment is returned: 0 becomes 1 and 1 is
         * returned.
         */
        public static int incBlockCount(ReportData2 data) {
            return ++data.blockCount;
        }

        public static String getTestId(ReportData2 data) {
            return data.testId;
        }

        public static String setTestId(ReportData2 data, String testId) {
            data.testId = testId;
            return data.testId;
        }

        public static String getXserverIp(ReportData2 data) {
            return data.xserverIp;
        }

        public static String setXserverIp(ReportData2 data, String xserverIp) {
            data.xserverIp = xserverIp;
            return data.xserverIp;
        }

        public static String setP2pVer(ReportData2 data, String p2pVer) {
            data.p2pVer = p2pVer;
            return p2pVer;
        }

        public static String getP2pVer(ReportData2 data) {
            return data.p2pVer;
        }

        public static String getCdn(ReportData2 data) {
            return data.cdn;
        }

        public static String getSdtFrom(ReportData2 data) {
            return data.sdtFrom;
        }

        public static String setCdn(ReportData2 data, String cdn) {
            data.cdn = cdn;
            return data.cdn;
        }

        public static String setSdtFrom(ReportData2 data, String sdtFrom) {
            data.sdtFrom = sdtFrom;
            return data.sdtFrom;
        }

        public static int getPlayerType(ReportData2 data) {
            return data.playerType;
        }

        public static int setPlayerType(ReportData2 data, int type) {
            data.playerType = type;
            return data.playerType;
        }
    }

    /**
     * Replaced by resetReportData for each play, so code must read it through this field rather
     * than keep an older instance.
     */
    public ReportData2 reportData;
    public TVKPlayerVideoInfo playerVideoInfo;
    public TVKLiveVideoInfo liveVideoInfo;
    /**
     * Filled once by initCallbacks; each key is a message type plus 268435456, the same offset
     * dispatchEvent adds before the lookup.
     */
    public final Map<Integer, LivePeriodReporter.Handler2> handlers = new HashMap<>();
    /**
     * 1 while buffering and 2 otherwise; onStartLoading and onEndLoading use it to ignore a
     * repeated start or a stray end.
     */
    public int bufferState = 2;
    /**
     * Wall-clock milliseconds from the PlayerEvent that started buffering, compared with the end
     * event's timestamp.
     */
    public long bufferStartTime = 0L;
    /**
     * 1 while stalled and 2 otherwise, so a stall is counted and timed once however many start or
     * end events arrive.
     */
    public int stallState = 2;
    /**
     * pauseStartTime and resumeTime are elapsed-realtime stamps written by recordEventTime on the
     * calling thread for messages 10111 and 10112, before those messages reach their handlers.
     */
    public long pauseStartTime = 0L;
    public long resumeTime = 0L;
    /**
     * 1 while the period clock runs and 2 while it is paused; stall events are ignored while it is
     * 2.
     */
    public int timerState = 2;
    public long timerStartTime = 0L;
    /**
     * stallCount and stallTotal span the whole play: resetData leaves them alone and only
     * resetReportData clears them, and onPlayError passes them to the helper.
     */
    public int stallCount = 0;
    public int stallTotal = 0;
    /**
     * Int copy of the last buffering duration, passed to the helper on error.
     */
    public int loadingTime = 0;
    public ReportHelper helper;
    /**
     * Elapsed-realtime stamp of message 10200, the base for urlTime when message 10201 arrives.
     */
    public long lastPreparedTime = 0L;

    public boolean initialized = false; // 首次播放上报，标识符
    public ScheduledFuture<?> timerFuture = null; // 1分钟搏动定时器
    /**
     * Once set, dispatchEvent drops every event; onEvent still runs recordEventTime and
     * handleEvent on the calling thread.
     */
    public boolean released;


    /**
     * Builds the handler map at once, but no event reaches it until onLoad registers the listener.
     */
    public LivePeriodReporter(@NonNull TVKContext context) {
        this.context = context;
        this.logger = new LogImpl(context, "TVKLivePeriodReport");
        androidContext = context.getContext();
        reportData = new ReportData2(); // 上报公参数据
        helper = new ReportHelper();
        released = false;
        initCallbacks();
    }

    @Override
    public void onLoad() {
        context.getEventSender().addListener(this);
    }

    @Override
    public void onUnload() {
        // Also cancels the periodic task, so no report fires after the plugin is unloaded.
        this.context.getEventSender().removeListener(this);
        stopTimer();
    }

    @Override
    public void onEvent(int msgType, int flag, int subtype, String msgExt, Object obj) {
        // Handled before the live check, so teardown stops the timer even when no video info has
        // been seen.
        if (msgType == 11000) {
            release();
            return;
        }

        // 收到播放信息事件时更新视频信息
        if (msgType == 10005) {
            // Stored here on the calling thread so the live check just below already sees this
            // play; the dispatched handler for the same message then runs onPlayerInfo.
            playerVideoInfo = ((EventPlaybackInfo)obj).playerVideoInfo;
        }
        // playerVideoInfo为空， 或不是直播播放,直接返回
        if (null == playerVideoInfo || !playerVideoInfo.isLivePlay() ) {
            return;
        }
        // 时间戳记录
        recordEventTime(msgType);
        // 事件处理
        if (handleEvent(msgType, msgExt, obj)) {
            return;
        }
        // 事件分发，驱动事件上报
        dispatchEvent(msgType, flag, subtype, msgExt, obj);
    }



    public final void release() {
        released = true;
        stopTimer();
    }

    /**
     * Resets first so the new play starts from an empty ReportData2 with initialized false, which
     * makes the next 10103 handler send the start report again. The later fill steps only fill
     * empty fields.
     */
    public final void onPlayerInfo(EventPlaybackInfo info) {
        if (null == info) {
            return;
        }

        resetReportData();
        updateUserInfo(info.userInfo);
        updateVideoInfo(info.playerVideoInfo);
        fillGuidAndQimei();
        fillDeviceInfo();

        ReportData2.setPlayNo(reportData, info.cid);
    }

    /**
     * userInfo is dereferenced and must not be null. A QQ login fills uin and a WeChat login fills
     * openId; any other login type leaves both as the empty strings of the fresh data.
     */
    public final void updateUserInfo(TVKUserInfo userInfo) {
        if(TVKUserInfo.LoginType.LOGIN_QQ == userInfo.getLoginType()) {
            ReportData2.setUin(reportData, userInfo.getUin());
        }else if (TVKUserInfo.LoginType.LOGIN_WX == userInfo.getLoginType()) {
            ReportData2.setOpenId(reportData, userInfo.getWxOpenID());
        }
        ReportData2.setFreeType(reportData, ReportUtils.getFreeType());
    }

    public final void updateVideoInfo(TVKPlayerVideoInfo videoInfo) {
        playerVideoInfo = videoInfo;
        if(videoInfo.getExtraRequestParamsMap() != null){
            Map<String, String> extraRequestParams = videoInfo.getExtraRequestParamsMap();
            if(extraRequestParams.containsKey("viewid")) {
                ReportData2.setViewId(reportData,extraRequestParams.get("viewid"));
            }
        }
        // Cleared first so asset types other than 256 and 512 send an empty livepid.
        ReportData2.setLivePid(reportData,"");
        // For asset type 256 the channel id replaces any viewid taken from the extra request
        // parameters above.
        if (videoInfo.getAsset().getAssetType() == 256) {
            TVKLivePidAsset asset = (TVKLivePidAsset) videoInfo.getAsset();
            ReportData2.setLivePid(reportData, asset.getPid());
            ReportData2.setViewId(reportData, asset.getChid());
        }else if (videoInfo.getAsset().getAssetType() == 512) {
            TVKLiveSidAsset asset = (TVKLiveSidAsset) videoInfo.getAsset();
            ReportData2.setProgId(reportData, asset.getSid());
            ReportData2.setLivePid(reportData, asset.getPid());
        }
    }

    public final void onLiveVideoInfo(TVKLiveVideoInfo vInfo) {
        liveVideoInfo = vInfo;
        ReportData2.setPlayTime(reportData, vInfo.getLiveCurrentPreviewDurationSec());
        ReportData2.setDurl(reportData, vInfo.getPlayUrl());
        ReportData2.setIsPay(reportData, vInfo.getPaymentType());
        ReportData2.setIsUserPay(reportData, vInfo.getPaymentStatus());
        ReportData2.setLookback(reportData, 2 == vInfo.getPlayType());
        ReportData2.setProtocol(reportData, vInfo.getStream());
        ReportData2.setCdnOrigin(reportData, vInfo.getCdnOrigin());
        // Without a current definition, drm type, definition and format keep their previous
        // values.
        if (vInfo.getCurDefinition() != null) {
            ReportData2.setDrmType(reportData, vInfo.getCurDefinition().getDrm());
            ReportData2.setDefinition(reportData, vInfo.getCurDefinition().getDefn());
            ReportData2.setFormat(reportData, vInfo.getCurDefinition().getVideoCodec());
        }

        ReportData2.setLiveType(reportData, ReportUtils.getLiveType(vInfo));
        ReportData2.setProgId(reportData, liveVideoInfo.getVid());

        // cdn and sdtfrom are read from the play URL's query, so a durl ending in ?cdn=x&sdtfrom=y
        // gives cdn "x" and sdtfrom "y".
        if(!TextUtils.isEmpty(ReportData2.getDurl(reportData))) {
            ReportData2.setCdn(reportData, getQueryParam(ReportData2.getDurl(reportData), "cdn"));
            ReportData2.setSdtFrom(reportData, getQueryParam(ReportData2.getDurl(reportData), "sdtfrom"));
        }
        helper.setTestId(liveVideoInfo.getTestId());
        if (liveVideoInfo.getCurDefinition() != null){
            helper.setDefinitionId(liveVideoInfo.getCurDefinition().getDefnId());
        }
        // Codec type is 2 for HEVC and 1 otherwise.
        helper.setCodecType(liveVideoInfo.isHevc() ? 2 : 1);
    }

    /**
     * Splits the text after the first '?' (or the whole string when there is none) on '&' and
     * returns the URL-decoded value of the first key equal to name.
     * It returns "" when the input is null or empty, when no key matches, or when any exception
     * occurs.
     */
    public static String getQueryParam(String url, String name) {
        String ret = "";
        try {
            if (url == null) {
                return ret;
            }
            if (url.length() <= 0) {
                return ret;
            }

            // With no '?', indexOf returns -1, so the scan starts at 0 and the whole string is
            // treated as the query.
            int startIndex = url.indexOf('?') + 1;
            while (true) {
                int endIndex = url.indexOf('&', startIndex);
                // Adding 1 turns a missing '&' (-1) into 0, which marks the current segment as the
                // last one.
                endIndex += 1;
                String param;
                if (endIndex > 0) {
                    param = url.substring(startIndex, endIndex - 1);
                    startIndex = endIndex;
                } else {
                    param = url.substring(startIndex);
                }

                // A segment such as a=b=c yields value "b"; "k=" yields only the key, so its value
                // is ""; an empty segment has an empty key and never matches.
                String[] parts = param.split("=");

                String key = parts[0];
                String value = "";
                if (parts.length != 1) {
                    value = parts[1];
                }
                String decoded = "";
                try {
                     // Decoding turns %20 and + into spaces.
                     decoded = URLDecoder.decode(value, "utf-8");
                } catch (UnsupportedEncodingException ignored) {
                }

                if (!TextUtils.isEmpty(key)) {
                    if (key.equals(name)) {
                        ret = decoded;
                        break;
                    }
                }
                // Stop after the last segment; otherwise startIndex already points past the '&'
                // for the next pass.
                if (endIndex <= 0) {
                    break;
                }
            }
        } catch (Exception ex) {
            Logger2.exception("TVKLivePeriodReport", ex, "ChangeDomain");
        }
        return ret;
    }

    /**
     * Only empty fields are filled; because onPlayerInfo calls this right after resetReportData,
     * all three are fetched anew for each play.
     */
    public final void fillGuidAndQimei() {
        if (TextUtils.isEmpty(ReportData2.getGuid(reportData))) {
            ReportData2.setGuid(reportData, TVKCommParams.getStaGuid());
        }

        if (TextUtils.isEmpty(ReportData2.getQimei36(reportData))) {
            ReportData2.setQimei36(reportData, TVKCommParams.getQimei36());
        }

        if (TextUtils.isEmpty(ReportData2.getAbuserId(reportData))) {

            ReportData2.setAbuserId(reportData, TVKCommParams.getAbUserId());
        }
    }

    public final void fillDeviceInfo() {
        if (TextUtils.isEmpty(ReportData2.getFPlayerVer(reportData))) {
            ReportData2.setFPlayerVer(reportData, SdkInfo.getPlayerVersion());
        }

        if (TextUtils.isEmpty(ReportData2.getAppVer(reportData))) {
            ReportData2.setAppVer(reportData, CpuInfo2.getAppVersion(androidContext));
        }

        if (TextUtils.isEmpty(ReportData2.getAppPackage(reportData))) {
            ReportData2.setAppPackage(reportData, CpuInfo2.getPackageName());
        }

        if (TextUtils.isEmpty(ReportData2.getPlatform(reportData))) {
            ReportData2.setPlatform(reportData, SdkInfo.getPlatform());
        }

        // If reading the DownloadProxy library version throws, p2pVer becomes "" and the error is
        // logged, so handling of the playback info still finishes.
        try {
            ReportData2.setP2pVer(reportData, TPMgr.getLibVersion("DownloadProxy"));
        } catch (Exception e) {
            ReportData2.setP2pVer(reportData, "");
            logger.printException(e);
        }
    }

    /**
     * Creates a fresh ReportData2 and clears the first-report flag, the helper and the play-wide
     * stall totals; the timer and the buffering, stall and timer states stay as they are.
     */
    public final void resetReportData() {
        reportData = new ReportData2();
        initialized = false;
        helper.reset();

        stallTotal = 0;
        stallCount = 0;
    }

    public final void onDownloadProgress(PlayerEvent event) {
        if (event.data instanceof TVKDownloadProgressInfo) {
            // The cast applies to the bps value before the division; 8,000,000 bps gives 1000.
            ReportData2.setDownSpeed(reportData, (int)((TVKDownloadProgressInfo) event.data).getDownloadSpeedbps() / 8000);
            if (ReportData2.getDownSpeed(reportData) > ReportData2.getMaxSpeed(reportData)) {
                ReportData2.setMaxSpeed(reportData, ReportData2.getDownSpeed(reportData));
            }
        }
    }

    public final void onSeiInfo(PlayerEvent event) {
        if (!(event.data instanceof TVKSeiInfo)) {
            // 非 SEI 信息不处理
            return;
        }

        // The SEI payload is turned into text first so the regular expression can search it.
        String h26xSei = SeiUtils.toSeiString((TVKSeiInfo) event.data);

        Matcher matcher = PROGRAM_DATE_TIME_PATTERN.matcher(h26xSei);
        //如果在sei信息中没有找到对应字段，直接返回。
        if (!matcher.find()) {
            return;
        }

        //如果找到了对应的相关字段，解析其中携带的时间戳
        String parseStr = matcher.group().substring(23);
        // The pattern allows only digits around the single 'T', so this swaps only that separator
        // for the space SEI_DATE_FORMAT expects.
        parseStr = parseStr.replace("T", " ");
        // Removes the offset's colon, so "+08:00" becomes "+0800", the form Z parses.
        parseStr = parseStr.substring(0, parseStr.length() - 3) + parseStr.substring(parseStr.length() - 2);
        Date date;
        try {
            date = SEI_DATE_FORMAT.parse(parseStr);
        } catch (ParseException e) {
            Logger2.exception("TVKLivePeriodReport", e, "[handleSeiInfo] I don't think it's possible");
            return;
        }
        if (date == null) {
            Logger2.error("TVKLivePeriodReport", "[handleSeiInfo] Date is null, and this is impossible, either");
            return;
        }
        // The server time is multiplied by 1000 before the parsed epoch milliseconds are
        // subtracted; a server clock 1.5 seconds ahead of the SEI time gives 1500.
        long delay = TimeChecker.getInstance().getServerTime()*1000L - date.getTime();
        ReportData2.setLiveDelay(reportData, delay);
    }

    /**
     * Counted only while the period clock runs, only when arg is 0, and only on the change into
     * the stalled state, so repeated stall starts add nothing.
     */
    public final void onStall(PlayerEvent event) {
        if (timerState == 2) {
            return;
        }
        if (event.arg == 0) {
            if (stallState != 1) {
                ReportData2.incBlockCount(reportData);
                ++stallCount;
                stallState = 1;
            }
        }
    }

    /**
     * Adds the stall's length to both the period's blockTime and the play's stallTotal;
     * pauseStartTime 10,000 and resumeTime 12,500 add 2,500 ms.
     */
    public final void onStallEndTimed(PlayerEvent event) {
        if (timerState == 2) {
            return;
        }
        if (event.arg == 0) {
            if (stallState != 2) {
                stallState = 2;
                // resumeTime is normally stamped by recordEventTime for this same message; a zero
                // value falls back to the current elapsed time.
                if (0L == resumeTime) {
                    resumeTime = SystemClock.elapsedRealtime();
                }

                ReportData2.addBlockTime(reportData, resumeTime - pauseStartTime);
                stallTotal = (int)(stallTotal + (resumeTime - pauseStartTime));
            }
        }
    }

    public final void onPlayError(Object data) {
        // 有错误码时上报 cmd 150，否则上报 263
        String errorCode = "0";
        int cmd = 263;
        // Data that is not an EventErrorHolder sends cmd 263 with error code "0".
        if (data instanceof EventErrorHolder) {
            int errorCodeTmp = ((EventErrorHolder) data).getError().getMainErrorCode();
            if (errorCodeTmp > 0) {
                errorCode = String.valueOf(errorCodeTmp);
                cmd = 150;
            } else {
                Logger2.error("TVKLivePeriodReport", "PlayErrorParam.errorCode=" + errorCodeTmp + " should not happen!");
            }
        }

        // The stored error code and the reported argument keep the bare value, while the helper
        // gets the prefixed form. buildEventProperties prefixes the argument for fullecode, so for
        // example "5" becomes "105".
        String fullErrorCode = errorCode;
        if (!"0".equalsIgnoreCase(errorCode)) {
            ReportData2.setErrorCode(reportData, errorCode);
            fullErrorCode = formatFullErrorCode(errorCode);
        }

        // The helper gets the last buffering time and the play-wide stall totals, and receives the
        // error only for cmd 150.
        helper.setLoadingTime(loadingTime);
        helper.setStallDuration(stallTotal);
        helper.setStallCount(stallCount);
        if (150 == cmd) {
            helper.setError(fullErrorCode, "hd");
        }
        // The timer stops after the report, so no periodic report follows until onRestart or a new
        // start schedules it again.
        reportCmd(cmd, errorCode);
        stopTimer();
    }

    /**
     * A positive value marks P2P in use and copies the live info's p2p play flag when live info is
     * known; zero or below clears use_p2p and leaves p2p_play as it was.
     */
    public final void setP2pFlag(int data) {
        if(data > 0) {
            ReportData2.setUseP2p(reportData, 1);
            if (liveVideoInfo != null) {
                ReportData2.setP2pPlay(reportData, liveVideoInfo.getFp2p());
            }
        }else {
            ReportData2.setUseP2p(reportData, 0);
        }
    }

    /**
     * State 1 gives playerType 0 and state 2 gives 1; any other value leaves playerType unchanged.
     */
    public final void onLiveStateChanged(EventIntHolder data) {
        int value = data.value;
        if (value == 1) {
            ReportData2.setPlayerType(reportData, 0);
        } else if (value == 2) {
            ReportData2.setPlayerType(reportData, 1);
        }
    }

    /**
     * Sends cmd 205 first, then schedules the periodic timer, replacing any task already running.
     */
    public final void onPlayStart() {
        reportCmd(205, "0");
        startTimer();
    }

    /**
     * Zeroes the period counters, restarts the period clock and schedules a new task, so the next
     * periodic report comes 60 seconds after the restart.
     */
    public final void onRestart(PlayerEvent data) {
        resetData();
        resumeTimer();
        startTimer();
    }

    /**
     * The event data must be an EventTimestampHolder; its timestamp becomes playAd.
     */
    public final void onUserEvent(PlayerEvent data) {
        ReportData2.setPlayAd(reportData,((EventTimestampHolder) data.data).timestamp);
    }

    /**
     * Ignored unless buffering; the duration is the gap between the two dispatch timestamps, so
     * start 1,000 and end 1,850 give 850 ms.
     */
    public final void onEndLoading(PlayerEvent event) {
        if (bufferState == 2) {
            return;
        } else {
            long timestamp = event.timestamp;
            bufferState = 2;
            long bufferTime = timestamp - bufferStartTime;
            ReportData2.setLoadingTime(reportData, bufferTime);
            loadingTime = (int)ReportData2.getLoadingTime(reportData);
        }
    }

    public final void onStartLoading(PlayerEvent event) {
        if (bufferState == 1) {
            return;
        } else {
            bufferStartTime = event.timestamp;
            bufferState = 1;
        }
    }

    /**
     * The clock is paused first so prdLength includes the time up to the end before the final 263
     * report is built.
     */
    public final void onPlayEnd(PlayerEvent data) {
        pauseTimer();
        reportCmd(263, "0");
        stopTimer();
    }

    public final void startTimer() {
        // Cancelling first keeps at most one periodic task per reporter.
        stopTimer();
        logger.info("startPeriodTimer");
        timerFuture = ExecutorHolder.getInstance().getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Each tick takes the lock the handlers use: it closes the period into prdLength,
                // sends 263, zeroes the period counters and restarts the clock. The tick leaves
                // timerState at 1 whether or not the clock was running before it.
                synchronized (LivePeriodReporter.this) {
                    pauseTimer(); // stop first
                    reportPlayError();
                    resetData();
                    resumeTimer(); // restart
                }
            }
        }, 60000L, 60000L, TimeUnit.MILLISECONDS);
    }

    public final void resumeTimer() {
        if (timerState == 1) {
            return;
        } else {
            timerStartTime = SystemClock.elapsedRealtime();
            setTimerState(1);
        }
    }

    /**
     * Zeroes only per-period values; ids, playAd, speeds and the play-wide stallCount and
     * stallTotal survive.
     */
    public final void resetData() {
        ReportData2.setPrdLength(reportData, 0L);
        ReportData2.setBlockTime(reportData, 0);
        ReportData2.setBlockCount(reportData, 0);
        ReportData2.setErrorCode(reportData,"0");
        ReportData2.setLoadingTime(reportData, 0L);
        ReportData2.setUrlTime(reportData, 0L);
        ReportData2.setCnnTime(reportData, 0);
        ReportData2.setStreamDataDuration(reportData, 0);
        ReportData2.setSyncFrameDuration(reportData, 0);
    }

    public final void stopTimer() {
        logger.info("stopPeriodTimer");
        if (timerFuture != null) {
            // Passing true may interrupt a tick that is already running; timerState is left as it
            // is.
            timerFuture.cancel(true);
            timerFuture = null;
        }
    }

    public final void pauseTimer() {
        if (timerState == 2) {
            return;
        } else {
            // The running time is added only when it is positive and a start was recorded: a start
            // at 5,000 and a pause at 65,000 add 60,000 ms, which reports as prdlength 60.
            long timeCost = SystemClock.elapsedRealtime() - timerStartTime;
            if(timeCost > 0 && timerStartTime > 0) {
                ReportData2.addPrdLength(reportData, timeCost);
            }
            timerStartTime = 0L;
            setTimerState(2);
        }
    }

    public final void setTimerState(int state) {
        timerState = state;
    }

    public final void recordEventTime(int msgType) {
        if (10201 == msgType) {
            // Measures the time since message 10200; if 10200 was never seen, lastPreparedTime is
            // 0 and the value is the elapsed time since boot.
            ReportData2.setUrlTime(reportData, SystemClock.elapsedRealtime() - lastPreparedTime);
        } else if (10111 == msgType) {
            pauseStartTime = SystemClock.elapsedRealtime();
        } else if (10112 == msgType) {
            resumeTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Used after the start report so the first period starts from zeroed counters; beyond
     * resetData it also clears playAd.
     */
    public final void resetPlayState() {
        resetData();
        ReportData2.setPlayAd(reportData, 0.0f);
        ReportData2.setBlockTime(reportData, 0);
        ReportData2.setBlockCount(reportData, 0);
        ReportData2.setErrorCode(reportData,"0");
    }

    public final TVKProperties buildEventProperties(int cmd, String errorCode) {
        // Starts from the base properties, so the guid, devtype and app_package put below replace
        // the base values under the same keys.
        TVKProperties properties = new TVKProperties(buildBaseProperties().getProperties());
        properties.put("cmd", cmd);
        // seq advances on every build, even when sending the report later fails.
        properties.put("seq", ReportData2.getNextSeq(reportData));
        properties.put("switch", ReportData2.getSwitchValue(reportData));
        properties.put("livepid", ReportData2.getLivePid(reportData));
        properties.put("viewid", ReportData2.getViewId(reportData));
        properties.put("playtime", ReportData2.getPlayTime(reportData));
        properties.put("isuserpay", ReportData2.getIsUserPay(reportData));
        properties.put("ispay", ReportData2.getIsPay(reportData));
        properties.put("openid", ReportData2.getOpenId(reportData));
        properties.put("devtype", 2);
        properties.put("device",  CpuInfo2.getDevice());
        properties.put("platform", ReportData2.getPlatform(reportData));
        properties.put("nettype",  getNetType(androidContext));
        properties.put("freetype", ReportData2.getFreeType(reportData));
        properties.put("fplayerver", ReportData2.getFPlayerVer(reportData));
        properties.put("guid", ReportData2.getGuid(reportData));
        properties.put("playno", ReportData2.getPlayNo(reportData));
        properties.put("progid", ReportData2.getProgId(reportData));
        properties.put("iqq", ReportData2.getUin(reportData));
        properties.put("wx_openid", ReportData2.getOpenId(reportData));
        properties.put("sdtfrom", ReportData2.getSdtFrom(reportData));
        properties.put("cdn", ReportData2.getCdn(reportData));
        properties.put("durl", ReportData2.getDurl(reportData));
        properties.put("appver",  ReportData2.getAppVer(reportData));
        properties.put("biz", SdkInfo.getBizType());
        properties.put("use_p2p", ReportData2.getUseP2p(reportData));
        properties.put("blockcount", ReportData2.getBlockCount(reportData));
        // blocktime is capped at one minute: 75,000 ms is sent as 60,000.
        properties.put("blocktime", (60 * 1000) >= ReportData2.getBlockTime(reportData) ? ReportData2.getBlockTime(reportData) : (60 * 1000));
        properties.put("errorcode", ReportData2.getErrorCode(reportData));
        properties.put("recnncount",  0);
        // Milliseconds are turned into whole seconds: 59,800 becomes 59.
        properties.put("prdlength", ReportData2.getPrdLength(reportData) / 1000L);
        properties.put("loadingtime", ReportData2.getLoadingTime(reportData));
        properties.put("playad",  (int) (ReportData2.getPlayAd(reportData) * 1000.0f));
        properties.put("geturltime", ReportData2.getUrlTime(reportData));
        properties.put("drmtype", ReportData2.getDrmType(reportData));
        properties.put("lookback", ReportData2.getLookback(reportData) ? 1 : 0);
        properties.put("app_package", ReportData2.getAppPackage(reportData));
        properties.put("retry_type", ReportData2.getRetryType(reportData));
        properties.put("p2p_play", ReportData2.getP2pPlay(reportData));
        properties.put("p2pver", ReportData2.getP2pVer(reportData));
        properties.put("playertype",  ReportData2.getPlayerType(reportData));
        // playerVideoInfo可能为空
        TVKProperties realTimeProperties = null;
        // The video info's report properties can override the keys put above, but the keys put
        // after this block replace any value it supplies.
        if(playerVideoInfo != null) {
            realTimeProperties = playerVideoInfo.getReportInfoProperties();
        }
        if(null != realTimeProperties) {
            properties.putAll(realTimeProperties);
        }
        properties.put("definition",  ReportData2.getDefinition(reportData));
        properties.put("format",  ReportData2.getFormat(reportData));
        properties.put("protocol",  ReportData2.getProtocol(reportData));
        properties.put("cdn_origin", ReportData2.getCdnOrigin(reportData));
        properties.put("downspeed", ReportData2.getDownSpeed(reportData));
        properties.put("maxspeed",  ReportData2.getMaxSpeed(reportData));
        properties.put("get_stream_data_duration", ReportData2.getStreamDataDuration(reportData));
        properties.put("get_sync_frame_duration", ReportData2.getSyncFrameDuration(reportData));
        properties.put("cnntime",  ReportData2.getCnnTime(reportData));
        // An empty or "0" argument sends "0"; any other code gets the prefix, so "5" is sent as
        // "105".
        if (TextUtils.isEmpty(errorCode) || "0".equalsIgnoreCase(errorCode)) {
            properties.put("fullecode", "0");
        } else {
            properties.put("fullecode", formatFullErrorCode(errorCode));
        }
        properties.put("xserverip",  ReportData2.getXserverIp(reportData));
        properties.put("clientip", "");
        properties.put("live_type", String.valueOf(ReportData2.getLiveType(reportData)));
        // Lookback playback always sends a delay of 0.
        properties.put("live_delay", ReportData2.getLookback(reportData) ? 0L : ReportData2.getLiveDelay(reportData));

        properties.put("qimei36", ReportData2.getQimei36(reportData));
        properties.put("abuserid", ReportData2.getAbuserId(reportData));
        properties.put("testid", ReportData2.getTestId(reportData));
        return properties;
    }

    public final TVKProperties buildBaseProperties() {
        TVKProperties properties = new TVKProperties();
        properties.put("mcc", String.valueOf(TVKNetworkUtils.getMcc(TVKCommParams.getApplicationContext())));
        properties.put("mnc", String.valueOf(TVKNetworkUtils.getMnc(TVKCommParams.getApplicationContext())));
        properties.put("app_ver", CpuInfo2.getAppVersion(TVKCommParams.getApplicationContext()));
        properties.put("play_ver",  SdkInfo.getPlayerVersion());
        properties.put("biz_type",  SdkInfo.getBizType());
        properties.put("qq", TVKCommParams.getQQ());
        properties.put("devtype", 2);
        properties.put("os_ver",  CpuInfo2.getOsVersion());
        properties.put("os_ver_int",  Build.VERSION.SDK_INT);
        // Wall-clock time at build time, so every report carries its own send moment.
        properties.put("current_time", System.currentTimeMillis());
        properties.put("guid", TVKCommParams.getStaGuid());
        properties.put("app_package",  CpuInfo2.getPackageName());
        return properties;
    }

    /**
     * Network types 1 to 5 are sent as they are, and any other value is sent as 0; a type of 7
     * reports 0.
     */
    public final int getNetType(Context context) {
        int netType = 0;
        int networkType = TVKNetworkUtils.getNetworkType();
        if (5 == networkType) {
            netType = 5;
        } else if (4 == networkType) {
            netType = 4;
        } else if (3 == networkType) {
            netType = 3;
        } else if (2 == networkType) {
            netType = 2;
        } else if (1 == networkType) {
            netType = 1;
        }
        return netType;
    }

    public final String formatFullErrorCode(String errorCode) {
        // Puts "10" before the code; both callers skip the "0" case.
        return String.format("%s%s", 10, errorCode);
    }

    public final void reportCmd(int cmd, String errorCode) {
        reportWithContext(buildEventProperties(cmd, errorCode), androidContext);
    }

    public final void reportPlayError() {
        // Used by the periodic tick, so a periodic report always carries errorcode from reportData
        // and fullecode "0".
        reportCmd(263, "0");
    }

    public final void reportWithContext(TVKProperties properties, Context context) {
        // Every report goes out under this one event name, and the cmd property separates start,
        // periodic, error and end reports.
        reportProperties("boss_cmd_player_hit_tap_process", properties);
    }

    public final void reportProperties(String eventName, TVKProperties properties) {
        // Sending and logging sit in separate try blocks, so a failure in one does not stop the
        // other.
        try {
            TVKBeaconReporter.reportEvent(eventName, properties.getProperties());
        } catch (Exception e) {
            logger.printException(e);
        }

        // 打印上报信息
        try {
            logger.info("Cmd:" + eventName + ", Msg Content =>" + properties.toString());
        } catch (Exception e) {
            Logger2.printException("TVKLivePeriodReport", e);
        }
    }

    public final void initCallbacks() {
        // Key for message 10103: it resumes the clock on every call, but sends the start report
        // and zeroes the counters only once per play.
        handlers.put(268445559, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                resumeTimer();
                if (!initialized) {
                    initialized = true;
                    onPlayStart();
                    resetPlayState();
                }
            }
        });
        // Key for message 10201: only live video info is applied; other info types are ignored.
        handlers.put(268445657,new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                TVKNetVideoInfo netVideoInfo = ((EventVideoInfoHolder)(event.data)).netVideoInfo;
                if (netVideoInfo instanceof TVKLiveVideoInfo) {
                    TVKLiveVideoInfo info = (TVKLiveVideoInfo) netVideoInfo;
                    onLiveVideoInfo(info);
                }
            }
        });
        // Keys for messages 10107, 10108 and 10113 all pause the clock before onPlayError, so the
        // final report includes the running time; events with null data are ignored.
        handlers.put(268445563, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                if (event.data != null) {
                    pauseTimer();
                    onPlayError(event.data);
                }
            }
        });
        handlers.put(268445564, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                if (event.data != null) {
                    pauseTimer();
                    onPlayError(event.data);
                }
            }
        });
        handlers.put(268445569, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                if (event.data != null) {
                    pauseTimer();
                    onPlayError(event.data);
                }
            }
        });
        // Message 10111; its pauseStartTime stamp was already set on the calling thread.
        handlers.put(268445567, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                onStall(event);
            }
        });
        handlers.put(268445568, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                onStallEndTimed(event);
            }
        });
        // Message 10104 only pauses the period clock; messages 15303 and 15308 below do the same,
        // and 15304 resumes it.
        handlers.put(268445560, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                pauseTimer();
            }
        });
        handlers.put(268450759, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                pauseTimer();
            }
        });
        handlers.put(268450760, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                resumeTimer();
            }
        });
        handlers.put(268450764, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                pauseTimer();
            }
        });
        // Message 10502 is registered with an empty handler, so dispatching it changes nothing.
        handlers.put(268445958, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
            }
        });
        handlers.put(268445959, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                onUserEvent(event);
            }
        });
        // Messages 10100 and 10102 start and end the buffering measurement.
        handlers.put(268445556, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                onStartLoading(event);
            }
        });
        handlers.put(268445558, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                onEndLoading(event);
            }
        });
        handlers.put(268446256, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                // For message 10800, switch takes the current progId before the end report, so the
                // 263 sent by onPlayEnd carries it.
                ReportData2.setSwitchValue(reportData, ReportData2.getProgId(reportData));
                onPlayEnd(event);
            }
        });
        // Message 10802 restarts the period and schedules the timer again.
        handlers.put(268446258, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                onRestart(event);
            }
        });
        // Message 10005 builds the play's report data from the same EventPlaybackInfo that onEvent
        // already read.
        handlers.put(268445461, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                if (event.data != null) {
                    onPlayerInfo((EventPlaybackInfo) event.data);
                }
            }
        });
        handlers.put(268446456, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                release();
            }
        });
        handlers.put(268448460, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                // Message 13004 must carry an Integer, which is unboxed for the P2P flag.
                setP2pFlag((Integer) event.data);
            }
        });
        handlers.put(268450961, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                // Messages 15505 and 16101 feed the download speed and the SEI live delay.
                onDownloadProgress(event);
            }
        });
        handlers.put(268451557, new LivePeriodReporter.Handler2() {
            @Override
            public void handle(PlayerEvent event) {
                onSeiInfo(event);
            }
        });
    }


    public final void dispatchEvent(final int msgType, final int arg, final int subtype, final String msgExt, final Object obj) {
        if (released) {
            return;
        }

        // Adds the offset the handler keys were built with, so message 10103 looks up key
        // 268445559.
        final int handlerKey = msgType + 268435456;
        final PlayerEvent event = new PlayerEvent();
        // Captured before queueing, so the loading handlers measure the gap between the moments
        // events were dispatched, not when the executor ran them.
        event.timestamp = System.currentTimeMillis();
        event.arg = arg;
        event.data = obj;
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LivePeriodReporter.Handler2 handler = handlers.get(handlerKey);
                // Message types without a handler are dropped quietly.
                if (handler != null) {
                    synchronized (LivePeriodReporter.this) {
                        handler.handle(event);
                    }
                }
            }
        });
    }

    /**
     * Returns true for the message types it consumes, so onEvent does not dispatch them; it runs
     * on the calling thread without the instance lock.
     */
    public final boolean handleEvent(int msgType, String msgExt, Object obj) {
        switch (msgType) {
            case 10200:
                lastPreparedTime = SystemClock.elapsedRealtime();
                break;
            case 10101:
                onLiveStateChanged((EventIntHolder) obj);
                break;
            case 15502:
                ReportData2.setXserverIp(reportData, ((CdnErrorInfo) obj).cdnIp);
                break;
            case 15506:
                EventStringIntMapHolder mapHolder = (EventStringIntMapHolder) obj;
                ReportData2.setTestId(reportData, ReportUtils.mergeTestId(ReportData2.getTestId(reportData), mapHolder.valueCodes));
                break;
            // 只记录首次连接耗时，对应上报字段 cnntime
            case 15600:
                // Only the first positive connect time is kept; resetData zeroes it after each
                // periodic report, so each period keeps the first value it sees.
                if (ReportData2.getCnnTime(reportData) <= 0) {
                    ReportData2.setCnnTime(reportData, (Integer) obj);
                }
                break;
            // 对应上报字段 get_sync_frame_duration
            case 15601:
                // The sync-frame and stream-data durations are overwritten by every message and
                // zeroed by resetData.
                ReportData2.setSyncFrameDuration(reportData, (Integer) obj);
                break;
            // 对应上报字段 get_stream_data_duration
            case 15602:
                ReportData2.setStreamDataDuration(reportData, (Integer) obj);
                break;
            default: {
                return false;
            }
        }
        return true;
    }
}
