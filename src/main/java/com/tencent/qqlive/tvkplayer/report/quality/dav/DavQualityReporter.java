/*
 * Collects start-up timestamps and flags for one playback from player events and sends them as a
 * single "player_quality_dav" beacon event. onEvent stamps each event with
 * SystemClock.elapsedRealtime() on the calling thread and hands it to the shared task executor.
 * dispatchEvent handles 10005 first, which resets the metrics or disables the reporter depending
 * on the asset. While enabled, it routes events by id through playerHandlers, and 16800 is routed
 * a second time through generalHandlers by tracking-info ID. reportQuality clears enabled, so
 * nothing more is recorded or reported until the next accepted 10005.
 */
package com.tencent.qqlive.tvkplayer.report.quality.dav;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetUtils;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.event.EventIntHolder;
import com.tencent.qqlive.tvkplayer.event.EventOffsetHolder;
import com.tencent.qqlive.tvkplayer.event.EventPlaybackInfo;
import com.tencent.qqlive.tvkplayer.event.EventStatusInfo;
import com.tencent.qqlive.tvkplayer.event.EventTimeStatsHolder;
import com.tencent.qqlive.tvkplayer.event.EventVideoInfoHolder;
import com.tencent.qqlive.tvkplayer.event.PlayerEventListener;
import com.tencent.qqlive.tvkplayer.plugin.Plugin;
import com.tencent.qqlive.tvkplayer.report.api.TVKBeaconReporter;
import com.tencent.qqlive.tvkplayer.report.utils.AssetTypeUtils;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.SdkInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuInfo2;
import com.tencent.qqlive.tvkplayer.tools.utils.ExecutorHolder;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.ValueHolder;
import com.tencent.thumbplayer.api.common.TPDebugTrackingInfo;

import java.util.HashMap;
import java.util.Map;

public class DavQualityReporter implements PlayerEventListener, Plugin {

    /**
     * Filled only by event 10000 and never replaced by reset(), so its values carry over from one
     * playback to the next within the same reporter.
     */
    public static class InitTimings {
        public ValueHolder<Long> initStartTiming = new ValueHolder<>(0L);
        public ValueHolder<Long> initWrapperStartTiming = new ValueHolder<>(0L);
        public ValueHolder<Long> initWrapperEndTiming = new ValueHolder<>(0L);
        public ValueHolder<Long> initEndTiming = new ValueHolder<>(0L);
    }

    /**
     * Per-playback record that reset() replaces on each accepted 10005. Each ValueHolder starts at
     * 0 or an empty string, and any slot no event writes is reported with that default.
     */
    public static class PlaybackMetrics {
        public ValueHolder<Long> initStart = new ValueHolder<>(0L);
        public ValueHolder<Long> initWrapperStart = new ValueHolder<>(0L);
        public ValueHolder<Long> initWrapperEnd = new ValueHolder<>(0L);
        public ValueHolder<Long> initEnd = new ValueHolder<>(0L);
        public ValueHolder<Long> openPlayerStart = new ValueHolder<>(0L);
        public ValueHolder<Long> cgiStart = new ValueHolder<>(0L);
        public ValueHolder<Long> buildParamsStart = new ValueHolder<>(0L);
        public ValueHolder<Long> lookupLocalCacheStart = new ValueHolder<>(0L);
        public ValueHolder<Long> requestSend = new ValueHolder<>(0L);
        public ValueHolder<Long> receiveResponse = new ValueHolder<>(0L);
        public ValueHolder<Long> quickPlayLookup = new ValueHolder<>(0L);
        public ValueHolder<Long> notifyCgiSuccess = new ValueHolder<>(0L);
        public ValueHolder<Long> cgiEnd = new ValueHolder<>(0L);
        public ValueHolder<Long> adCgiStart = new ValueHolder<>(0L);
        public ValueHolder<Long> adCgiEnd = new ValueHolder<>(0L);
        public ValueHolder<Long> adPrepareStart = new ValueHolder<>(0L);
        public ValueHolder<Long> adOnPrepared = new ValueHolder<>(0L);
        public ValueHolder<Long> noAdFinish = new ValueHolder<>(0L);
        public ValueHolder<Long> tvkPrepareStart = new ValueHolder<>(0L);
        public ValueHolder<Long> setDataSourceStart = new ValueHolder<>(0L);
        public ValueHolder<Long> setDataSourceEnd = new ValueHolder<>(0L);
        public ValueHolder<Long> tpPrepareStart = new ValueHolder<>(0L);
        public ValueHolder<Long> demuxerPrepareStart = new ValueHolder<>(0L);
        public ValueHolder<Long> demuxerFileOpenStart = new ValueHolder<>(0L);
        public ValueHolder<Long> demuxerFileOpenEnd = new ValueHolder<>(0L);
        public ValueHolder<Long> demuxerOnPrepared = new ValueHolder<>(0L);
        public ValueHolder<Integer> tpPlayerOnPrepared = new ValueHolder<>(0);
        public ValueHolder<Integer> tvkOnPrepared = new ValueHolder<>(0);

        public ValueHolder<Integer> firstAvPackage = new ValueHolder<>(0);
        public ValueHolder<String> playerCoreOnPrepared = new ValueHolder<>("");

        public int assetType = 0;
        public int playerType = 0;
        public String hasAd = "";
        public int playScene = 0;
        public int drmType = 0;
        /**
         * Starts at 1 and drops to 0 only through onPlayerPrepare. It is reported under hasAdKey.
         */
        public ValueHolder<Integer> adTimeout = new ValueHolder<>(1); // has_ad 默认为1
        public ValueHolder<Integer> useCgiCache = new ValueHolder<>(0);
        public ValueHolder<Integer> definition = new ValueHolder<>(0);
    }

    public final TVKContext context;
    /**
     * Keyed by the event id that onEvent receives, and built while the object is constructed, from
     * method references to this instance.
     */
    public final Map<Integer, EventHandler2> playerHandlers = createPlayerHandlers();
    /**
     * Keyed by TPDebugTrackingInfo.getTrackingInfoID() and consulted only from
     * onTrackingInfoElapsed.
     */
    public final Map<Integer, EventHandler2> generalHandlers = createGeneralHandlers();
    public final InitTimings initTimings = new InitTimings();

    public PlaybackMetrics metrics;
    /**
     * Cleared by reportQuality and by a 10005 whose asset is rejected, and set again only by
     * reset(). Event 10005 itself is handled even while this is false.
     */
    public boolean enabled;


    public DavQualityReporter(@NonNull TVKContext context) {
        this.context = context;
        // Gives the reporter an enabled state and a non-null metrics object before any event
        // arrives.
        reset();
    }

    @Override
    public void onEvent(int eventId, int param1, int param2, String message, Object extraInfo) {
        // The time is taken before queuing, so the stored timestamps show when the event arrived
        // rather than when the executor ran it.
        final long time = SystemClock.elapsedRealtime();
        ExecutorHolder.getInstance().getTaskExecutor()
                .execute(() -> dispatchEvent(eventId, extraInfo, time));
    }

    @Override
    public void onLoad() {
        context.getEventSender().addListener(this);
    }

    @Override
    public void onUnload() {
        context.getEventSender().removeListener(this);
    }

    /**
     * Runs on the executor thread. The order matters: 10005 is applied before the enabled check,
     * so a new playback can switch reporting back on after an earlier report turned it off.
     */
    private void dispatchEvent(int eventId, Object param, long time) {
        if (eventId == 10005) {
            createMetrics(param, time);
        }

        if (!enabled) {
            return;
        }

        // Ids with no handler, including 10005 itself, stop here.
        EventHandler2 handler = playerHandlers.get(eventId);
        if (handler == null) {
            return;
        }
        handler.handle(param, time);
    }

    /**
     * Creates a new PlaybackMetrics instead of clearing the old one, so every per-playback field
     * returns to its default; initTimings is left untouched.
     */
    public final void reset() {
        enabled = true;
        metrics = new PlaybackMetrics();
    }

    /**
     * The param must be an EventPlaybackInfo. With a null video info, or an asset that
     * TVKAssetUtils.isQQLiveAsset rejects, it only disables reporting and keeps the old metrics
     * object.
     */
    public final void createMetrics(Object param, long time) {
        EventPlaybackInfo evt = (EventPlaybackInfo) param;
        TVKPlayerVideoInfo videoInfo = evt.playerVideoInfo;
        if (videoInfo == null || !TVKAssetUtils.isQQLiveAsset(videoInfo.getAsset())) {
            enabled = false;
            return;
        }

        // Must run before the fields below are set, because reset() replaces metrics and would
        // discard them.
        reset();

        // 绑定全局上下文到固定字段
        metrics.firstAvPackage.set(AssetTypeUtils.toReportAssetType(videoInfo.getAsset().getAssetType()));
        metrics.playerCoreOnPrepared.set(evt.cid);
        // The 10005 arrival time is reported under openPlayerStartKey.
        metrics.initStart.set(time);
    }

    /**
     * Builds one TVKProperties from initTimings, metrics and the app and SDK parameters, then
     * sends it. It can be reached from events 10102, 10107 and 10353.
     */
    public final void reportQuality() {
        // 防止重复上报
        enabled = false;

        // 绑定字段
        TVKProperties properties = new TVKProperties();
        // Long values are unboxed here, so each holder must hold a non-null value; every holder
        // starts at 0L.
        properties.put(DavReportKeys.initStartKey, initTimings.initStartTiming.get().longValue());
        properties.put(DavReportKeys.initWrapperStartKey, initTimings.initWrapperStartTiming.get().longValue());
        properties.put(DavReportKeys.initWrapperEndKey, initTimings.initWrapperEndTiming.get().longValue());
        properties.put(DavReportKeys.initEndKey, initTimings.initEndTiming.get().longValue());
        properties.put(DavReportKeys.openPlayerStartKey, metrics.initStart.get().longValue());
        properties.put(DavReportKeys.cgiStartKey, metrics.initWrapperStart.get().longValue());
        properties.put(DavReportKeys.buildParamsStartKey, metrics.initWrapperEnd.get().longValue());
        properties.put(DavReportKeys.lookupLocalCacheStartKey, metrics.initEnd.get().longValue());
        properties.put(DavReportKeys.requestSendKey, metrics.openPlayerStart.get().longValue());
        properties.put(DavReportKeys.receiveResponseKey, metrics.cgiStart.get().longValue());
        properties.put(DavReportKeys.quickPlayLookupKey, metrics.buildParamsStart.get().longValue());
        properties.put(DavReportKeys.notifyCgiSuccessKey, metrics.lookupLocalCacheStart.get().longValue());
        properties.put(DavReportKeys.cgiEndKey, metrics.requestSend.get().longValue());
        properties.put(DavReportKeys.adCgiStartKey, metrics.receiveResponse.get().longValue());
        properties.put(DavReportKeys.adCgiEndKey, metrics.quickPlayLookup.get().longValue());
        properties.put(DavReportKeys.adPrepareStartKey, metrics.notifyCgiSuccess.get().longValue());
        properties.put(DavReportKeys.adOnPreparedKey, metrics.cgiEnd.get().longValue());
        properties.put(DavReportKeys.noAdFinishKey, metrics.adCgiStart.get().longValue());
        properties.put(DavReportKeys.tvkPrepareStartKey, metrics.adCgiEnd.get().longValue());
        properties.put(DavReportKeys.setDataSourceStartKey, metrics.adPrepareStart.get().longValue());
        properties.put(DavReportKeys.setDataSourceEndKey, metrics.adOnPrepared.get().longValue());
        properties.put(DavReportKeys.tpPrepareStartKey, metrics.noAdFinish.get().longValue());
        properties.put(DavReportKeys.demuxerPrepareStartKey, metrics.tvkPrepareStart.get().longValue());
        properties.put(DavReportKeys.demuxerFileOpenStartKey, metrics.setDataSourceStart.get().longValue());
        properties.put(DavReportKeys.demuxerFileOpenEndKey, metrics.setDataSourceEnd.get().longValue());
        properties.put(DavReportKeys.demuxerOnPreparedKey, metrics.tpPrepareStart.get().longValue());
        properties.put(DavReportKeys.firstAvPackageKey, metrics.demuxerPrepareStart.get().longValue());
        properties.put(DavReportKeys.playerCoreOnPreparedKey, metrics.demuxerFileOpenStart.get().longValue());
        properties.put(DavReportKeys.tpPlayerOnPreparedKey, metrics.demuxerFileOpenEnd.get().longValue());
        properties.put(DavReportKeys.tvkOnPreparedKey, metrics.demuxerOnPrepared.get().longValue());
        properties.put(DavReportKeys.assetTypeKey, metrics.firstAvPackage.get().intValue());
        properties.put(DavReportKeys.drmTypeKey, metrics.playerType);
        properties.put(DavReportKeys.definitionKey, metrics.hasAd);
        properties.put(DavReportKeys.hasAdKey, metrics.adTimeout.get().intValue());
        properties.put(DavReportKeys.adTimeoutKey, metrics.useCgiCache.get().intValue());
        properties.put(DavReportKeys.useCgiCacheKey, metrics.tvkOnPrepared.get().intValue());
        properties.put(DavReportKeys.playSceneKey, metrics.assetType);
        properties.put(DavReportKeys.cgiRetryCountKey, metrics.tpPlayerOnPrepared.get().intValue());
        properties.put(DavReportKeys.flowIdKey, metrics.playerCoreOnPrepared.get());
        properties.put(DavReportKeys.playerRetryCountKey, metrics.playScene);
        properties.put(DavReportKeys.playerTypeKey, metrics.drmType);
        // Reported as 1 only when 10102 or 10353 triggered the report. A report started by 10107
        // alone sends the default 0.
        properties.put(DavReportKeys.isPreparedKey, metrics.definition.get().intValue());
        // The last three values are read at report time from the app and SDK parameters, not from
        // metrics.
        properties.put(DavReportKeys.appVersionKey, CpuInfo2.getAppVersion(TVKCommParams.getApplicationContext()));
        properties.put(DavReportKeys.platformKey, SdkInfo.getPlatform());
        properties.put(DavReportKeys.qimei36Key, TVKCommParams.getQimei36());

        // 上报数据
        try {
            // Reporting failures are logged and swallowed, so an exception from the beacon call
            // does not reach the executor task.
            Logger2.info("TVKDaVReport", "[report] content => " + properties);
            TVKBeaconReporter.reportEvent("player_quality_dav",
                    properties.getProperties());
        } catch (Exception e) {
            Logger2.error("TVKDaVReport", e, "[report] exception while reporting: ");
        }
    }

    /**
     * The param must be an EventStatusInfo. For example, code 3 with success true stores 3 (sent
     * as cgiRetryCountKey) and 1 (sent as useCgiCacheKey), together with the arrival time.
     */
    private void onFlowEvent(Object param, long time) {
        EventStatusInfo evt = (EventStatusInfo) param;
        metrics.tpPlayerOnPrepared.set(evt.code);
        metrics.tvkOnPrepared.set(evt.success ? 1 : 0);
        metrics.lookupLocalCacheStart.set(time);
    }

    private void onBuildParamsTiming(Object param, long time) {
        metrics.buildParamsStart.set(time);
    }

    private void onCgiStartTiming(Object param, long time) {
        metrics.cgiStart.set(time);
    }

    private void onDemuxerPrepare(Object param, long time) {
        metrics.openPlayerStart.set(time);
    }

    private void onDemuxerTiming(Object param, long time) {
        metrics.initEnd.set(time);
    }

    private void onFileOpenTiming(Object param, long time) {
        metrics.initWrapperEnd.set(time);
    }

    /**
     * Reports without setting metrics.definition, unlike onPrepareFinish and onTvkStartTiming.
     */
    private void onPrepareReport(Object param, long time) {
        reportQuality();
    }

    private void onDrmType(Object param, long time) {
        EventIntHolder holder = (EventIntHolder) param;
        metrics.drmType = holder.value;
    }

    private void onInitWrapperStart(Object param, long time) {
        metrics.initWrapperStart.set(time);
    }

    /**
     * Counts occurrences of 10360 within one playback: three such events before the report send 3
     * under playerRetryCountKey. The count returns to 0 on reset().
     */
    private void onRetryCount(Object param, long time) {
        metrics.playScene += 1;
    }

    /**
     * Second-level dispatch for 16800. The param must be a TPDebugTrackingInfo, and IDs with no
     * entry in generalHandlers are ignored.
     */
    private void onTrackingInfoElapsed(Object param, long time) {
        TPDebugTrackingInfo info = (TPDebugTrackingInfo) param;
        EventHandler2 handler = this.generalHandlers.get(info.getTrackingInfoID());
        if (handler == null) {
            return;
        }
        // Passes the current time rather than the queued arrival time; every general handler reads
        // getElapsedTimeSinceBootMs() from the param instead.
        handler.handle(param, SystemClock.elapsedRealtime());
    }

    /**
     * Records the arrival time and marks the report as prepared before sending it.
     */
    private void onPrepareFinish(Object param, long time) {
        metrics.demuxerOnPrepared.set(time);
        metrics.definition.set(1);
        reportQuality();
    }

    private void onElapsedLoad(Object param, long time) {
        metrics.adCgiEnd.set(time);
    }

    private void onPlayerReady(Object param, long time) {
        metrics.useCgiCache.set(1);
    }

    /**
     * The param must be an EventOffsetHolder. Its offset is stored as given instead of the event's
     * arrival time, and the adTimeout default of 1 drops to 0.
     */
    private void onPlayerPrepare(Object param, long time) {
        metrics.adTimeout.set(0);
        metrics.adCgiStart.set(((EventOffsetHolder) param).offset);
    }

    /**
     * Stores the param's offset, marks the report as prepared and sends it immediately.
     */
    private void onTvkStartTiming(Object param, long time) {
        metrics.cgiEnd.set(((EventOffsetHolder) param).offset);
        metrics.definition.set(1);
        reportQuality();
    }

    private void onVideoSource(Object param, long time) {
        metrics.notifyCgiSuccess.set(((EventOffsetHolder) param).offset);
    }

    private void onVideoLoadEnd(Object param, long time) {
        metrics.quickPlayLookup.set(((EventOffsetHolder) param).offset);
    }

    private void onVideoLoadStart(Object param, long time) {
        metrics.receiveResponse.set(((EventOffsetHolder) param).offset);
    }

    /**
     * Copies the four EventTimeStatsHolder values into the long-lived initTimings, in order:
     * startTime, endTime, bufferTime, totalTime. The dispatch time is not used.
     */
    private void onInitTimings(Object param, long dispatchTime) {
        EventTimeStatsHolder evt = (EventTimeStatsHolder) param;
        initTimings.initStartTiming.set(evt.startTime);
        initTimings.initWrapperStartTiming.set(evt.endTime);
        initTimings.initWrapperEndTiming.set(evt.bufferTime);
        initTimings.initEndTiming.set(evt.totalTime);
    }

    private void onQimeiInfo(Object param, long time) {
        metrics.demuxerFileOpenEnd.set(((TPDebugTrackingInfo) param).getElapsedTimeSinceBootMs());
    }

    private void onPlatformInfo(Object param, long time) {
        metrics.demuxerFileOpenStart.set(((TPDebugTrackingInfo) param).getElapsedTimeSinceBootMs());
    }

    private void onBuildParams(Object param, long time) {
        metrics.demuxerPrepareStart.set(((TPDebugTrackingInfo) param).getElapsedTimeSinceBootMs());
    }

    private void onPreparedFlag(Object param, long time) {
        metrics.tpPrepareStart.set(((TPDebugTrackingInfo) param).getElapsedTimeSinceBootMs());
    }

    private void onFlowIdUpdate(Object param, long time) {
        metrics.setDataSourceEnd.set(((TPDebugTrackingInfo) param).getElapsedTimeSinceBootMs());
    }

    private void onPlayerRetry(Object param, long time) {
        metrics.setDataSourceStart.set(((TPDebugTrackingInfo) param).getElapsedTimeSinceBootMs());
    }

    private void onCgiRetry(Object param, long time) {
        metrics.tvkPrepareStart.set(((TPDebugTrackingInfo) param).getElapsedTimeSinceBootMs());
    }

    private void onReportTrigger(Object param, long time) {
        metrics.noAdFinish.set(((TPDebugTrackingInfo) param).getElapsedTimeSinceBootMs());
    }

    /**
     * The param must be an EventVideoInfoHolder.
     */
    private void onVideoInfo(Object param, long time) {
        // Recorded before the null checks, so the timestamp is kept even when no definition info
        // is present.
        metrics.requestSend.set(time);

        EventVideoInfoHolder evt = (EventVideoInfoHolder) param;
        TVKNetVideoInfo netVideoInfo = evt.netVideoInfo;
        if (netVideoInfo == null) {
            return;
        }

        // With no current definition, playerType keeps 0 and hasAd keeps "". These are reported
        // under drmTypeKey and definitionKey.
        TVKNetVideoInfo.DefnInfo definition = netVideoInfo.getCurDefinition();
        if (definition == null) {
            return;
        }

        // 绑定该数据
        metrics.playerType = definition.getDrm();
        metrics.hasAd = definition.getDefn();
    }

    private void onAdPrepareTiming(Object param, long time) {
        metrics.adPrepareStart.set(((TPDebugTrackingInfo) param).getElapsedTimeSinceBootMs());
    }

    private void onAdCgiTiming(Object param, long time) {
        metrics.adOnPrepared.set(((TPDebugTrackingInfo) param).getElapsedTimeSinceBootMs());
    }

    /**
     * Every handler takes the untyped param and casts it to the holder type its event carries; a
     * different type would throw inside the executor task.
     */
    public final Map<Integer, EventHandler2> createPlayerHandlers() {
        Map<Integer, EventHandler2> handlers = new HashMap<>();
        handlers.put(10000,
                this::onInitTimings);
        handlers.put(10340,
                this::onInitWrapperStart);
        handlers.put(10341, this::onFileOpenTiming);
        handlers.put(10342, this::onDemuxerTiming);
        handlers.put(10343, this::onDemuxerPrepare);
        handlers.put(10344, this::onCgiStartTiming);
        handlers.put(10345, this::onBuildParamsTiming);
        handlers.put(10346, this::onFlowEvent);
        handlers.put(10201, this::onVideoInfo);
        handlers.put(10350,
                this::onVideoLoadStart);
        handlers.put(10351,
                this::onVideoLoadEnd);
        handlers.put(10352,
                this::onVideoSource);
        handlers.put(10353,
                this::onTvkStartTiming);
        handlers.put(10354,
                this::onPlayerPrepare);
        handlers.put(10355, this::onPlayerReady);
        handlers.put(10100, this::onElapsedLoad);
        handlers.put(10102, this::onPrepareFinish);
        handlers.put(16800,
                this::onTrackingInfoElapsed);
        handlers.put(10360, this::onRetryCount);
        handlers.put(10101, this::onDrmType);
        handlers.put(10107, this::onPrepareReport);
        return handlers;
    }

    /**
     * Each of these handlers stores getElapsedTimeSinceBootMs() from the tracking info into one
     * metrics slot and ignores the time argument.
     */
    public final Map<Integer, EventHandler2> createGeneralHandlers() {
        Map<Integer, EventHandler2> handlers = new HashMap<>();
        handlers.put(1000, this::onAdPrepareTiming);
        handlers.put(1001, this::onAdCgiTiming);
        handlers.put(1003, this::onReportTrigger);
        handlers.put(2, this::onCgiRetry);
        handlers.put(3, this::onPlayerRetry);
        handlers.put(4, this::onFlowIdUpdate);
        handlers.put(5, this::onPreparedFlag);
        handlers.put(19, this::onBuildParams);
        handlers.put(6, this::onPlatformInfo);
        handlers.put(1004, this::onQimeiInfo);
        return handlers;
    }

    /**
     * Common shape for both handler maps: the event's extra info and a time in elapsed-realtime
     * milliseconds.
     */
    public interface EventHandler2 {
        void handle(Object param, long time);
    }

}
