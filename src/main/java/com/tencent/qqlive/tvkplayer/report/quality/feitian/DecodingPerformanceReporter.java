/*
 * Measures decoding quality per playback speed and sends one JSON report through the listener. It
 * sums play time, frame-rate samples and drop-rate samples under a key made from the current
 * speed. Player events reach onPlayEvent, which looks up the handler that the constructor
 * registered for that event id; each handler calls one state method. lastTickMs, speed, paused and
 * playerStatus are shared by all of them and decide which interval is counted and under which key.
 * resetAll clears everything and lets the single report be sent again.
 */
package com.tencent.qqlive.tvkplayer.report.quality.feitian;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DecodingPerformanceReporter implements FeitianReporter {
    /**
     * Only PLAYING lets accumulatePlayTime add time; markPlaying, markPaused and resetAll change
     * it.
     */
    public TVKFeitianReportParam.PlayerStatus playerStatus = TVKFeitianReportParam.PlayerStatus.PREPARING;
    /**
     * Set by reportPeriod, so at most one report goes out until resetAll clears it.
     */
    public boolean reported                                = false;
    public final HashMap<Integer, PlayEventHandler> eventHandlers =
            new HashMap<>();
    public ReportListener listener;

    /**
     * Running totals for one speed key. At report time each average is its sum divided by its
     * count, and a count of zero gives an average of 0.
     */
    public static class RateStats {
        public float frameSum  = 0;
        public float frameMin  = 0;
        public int frameCount  = 0;
        public float dropSum   = 0;
        public float dropMax   = 0;
        public int dropCount   = 0;
    }
    /**
     * Keyed by String.valueOf(speed), the same key playTimeMap uses, so buildReport can pair
     * entries from the two maps.
     */
    public final HashMap<String, RateStats> rateStats = new HashMap<>();
    /**
     * Milliseconds played at each speed key, counted only while PLAYING and not paused.
     */
    public final HashMap<String, Long> playTimeMap    = new HashMap<>();

    /**
     * Start of the interval not yet counted, taken from SystemClock.elapsedRealtime; 0 means no
     * interval is open and accumulatePlayTime adds nothing.
     */
    public long lastTickMs  = 0;
    public float speed      = 1.0f;
    public boolean paused   = false;

    public DecodingPerformanceReporter() {
        registerHandlers();
    }

    private void onStateReset(PlayerEvent ev) { resetState(); }

    private void onFrameRate(PlayerEvent ev) { recordFrameRate(ev); }

    private void onReportRequest(PlayerEvent ev) { reportPeriod(); }

    private void onSpeedChange(PlayerEvent ev) { changeSpeed(ev); }

    private void onPlayStarted(PlayerEvent ev) { markPlaying(); }

    private void onPlaybackPaused(PlayerEvent ev) { markPaused(); }

    private void onResumed(PlayerEvent ev) { resumeTiming(); }

    private void onTimingPause(PlayerEvent ev) { pauseTiming(); }

    private void onStatsReset(PlayerEvent ev) { clearStats(); }

    private void onDropRate(PlayerEvent ev) { recordDropRate(ev); }

    @Override
    public void onPlayEvent(int eventId, PlayerEvent ev) {
        PlayEventHandler handler = eventHandlers.get(eventId);
        if (handler == null) {
            return;
        }
        handler.handle(ev);
    }

    /**
     * Unlike resetAll, this keeps status, speed and the report flag. It restarts the interval at
     * now, so samples in the next 2000 ms are skipped.
     */
    public final void clearStats() {
        playTimeMap.clear();
        rateStats.clear();
        lastTickMs = SystemClock.elapsedRealtime();
    }

    /**
     * Adds one frame-rate sample to the current speed's stats. It drops samples within 2000 ms of
     * lastTickMs, payloads that are not Float, and any sample taken at a speed below 1. Example:
     * samples 24 then 20 give frameCount 2, frameSum 44, frameMin 20 and a reported average of 22.
     */
    public final void recordFrameRate(@Nullable PlayerEvent ev) {
        if (!(ev != null && ev.payload instanceof Float)) return;
        if (SystemClock.elapsedRealtime() - lastTickMs < 2000) return;
        if (speed < 1) return;
        final float ratio = (Float) ev.payload;
        RateStats stats   = rateStats.get(String.valueOf(speed));
        if (stats == null) {
            stats = new RateStats();
            rateStats.put(String.valueOf(speed), stats);
        }
        stats.frameCount++;
        stats.frameSum += ratio;
        // The first sample seeds the minimum.
        stats.frameMin = stats.frameCount == 1 ? ratio : Math.min(ratio, stats.frameMin);
    }

    /**
     * Works like recordFrameRate but keeps samples at every speed. dropMax starts at 0, so it
     * never goes below 0. Example: samples 0.1 and 0.3 give dropCount 2, droprateavg 0.2 and
     * dropratemax 0.3.
     */
    public final void recordDropRate(@Nullable PlayerEvent ev) {
        if (!(ev != null && ev.payload instanceof Float)) return;
        if (SystemClock.elapsedRealtime() - lastTickMs < 2000) return;
        final float ratio = (Float) ev.payload;
        RateStats stats   = rateStats.get(String.valueOf(speed));
        if (stats == null) {
            stats = new RateStats();
            rateStats.put(String.valueOf(speed), stats);
        }
        stats.dropCount++;
        stats.dropSum += ratio;
        stats.dropMax = Math.max(ratio, stats.dropMax);
    }

    /**
     * Each id maps to one handler; putting a second handler under the same id replaces the first.
     */
    public final void registerHandlers() {
        eventHandlers.put(4104,  (ev) -> onStateReset(ev));
        eventHandlers.put(5206,  (ev) -> onDropRate(ev));
        eventHandlers.put(5207,  (ev) -> onFrameRate(ev));
        eventHandlers.put(14101, (ev) -> onSpeedChange(ev));
        eventHandlers.put(5196,  (ev) -> onReportRequest(ev));
        eventHandlers.put(14098, (ev) -> onPlaybackPaused(ev));
        eventHandlers.put(14100, (ev) -> onPlayStarted(ev));
        eventHandlers.put(5166,  (ev) -> onTimingPause(ev));
        eventHandlers.put(5167,  (ev) -> onResumed(ev));
        eventHandlers.put(5187,  (ev) -> onStatsReset(ev));
    }

    /**
     * Adds the time since lastTickMs to the current speed's total, but only while PLAYING, not
     * paused and with an interval open. It leaves lastTickMs unchanged. pauseTiming, markPaused
     * and changeSpeed follow it by setting paused, PAUSE or a fresh lastTickMs, so they do not add
     * that stretch twice.
     */
    public final void accumulatePlayTime() {
        if (!(playerStatus == TVKFeitianReportParam.PlayerStatus.PLAYING && !paused && lastTickMs != 0)) {
            return;
        }
        Long elapsed = playTimeMap.get(String.valueOf(speed));
        if (elapsed == null) elapsed = 0L;
        elapsed += SystemClock.elapsedRealtime() - lastTickMs;
        playTimeMap.put(String.valueOf(speed), elapsed);
    }

    @NonNull
    public final JSONObject buildReport() {
        final JSONObject res  = new JSONObject();
        final JSONArray values = new JSONArray();

        for (Map.Entry<String, Long> entry : playTimeMap.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            RateStats stats = rateStats.get(entry.getKey());
            if (stats == null) {
                stats = new RateStats();
            }

            final JSONObject obj = new JSONObject();
            try {
                // The speed is parsed back from its string key, with 0.0f passed as the fallback.
                obj.put("speedratio", SampleHitUtil.parseFloat(entry.getKey(), 0.0f));
                obj.put("dropratetcount", stats.dropCount);
                obj.put("droprateavg",
                        stats.dropCount == 0 ? 0.0 : stats.dropSum / stats.dropCount);
                obj.put("dropratemax", stats.dropMax);
                obj.put("frameratetcount", stats.frameCount);
                obj.put("framerateavg",
                        stats.frameCount == 0 ? 0.0 : stats.frameSum / stats.frameCount);
                obj.put("frameratemin", stats.frameMin);
                obj.put("periods",
                        entry.getValue() / TVKMediaPlayerConfig.PlayerConfig.render_monitor_period_ms);
            } catch (JSONException e) {
                Logger2.logException("TVKFeitianDecodingPerformanceReporter", e);
                // A failed put ends the build early and returns res without the val array.
                return res;
            }
            values.put(obj);
        }

        try {
            res.put("val", values);
        } catch (JSONException e) {
            Logger2.logException("TVKFeitianDecodingPerformanceReporter", e);
        }

        return res;
    }

    /**
     * Opens a new interval at now; pairs with pauseTiming.
     */
    public final void resumeTiming() {
        lastTickMs = SystemClock.elapsedRealtime();
        paused     = false;
    }

    /**
     * Counts the running interval before pausing, because accumulatePlayTime adds nothing once
     * paused is set.
     */
    public final void pauseTiming() {
        accumulatePlayTime();
        paused = true;
    }

    public void setListener(ReportListener reportListener) {
        this.listener = reportListener;
    }

    public final void resetState() { resetAll(); }

    public final void markPaused() {
        // Counting must come first, because once status is PAUSE the running interval would no
        // longer be added.
        accumulatePlayTime();
        playerStatus = TVKFeitianReportParam.PlayerStatus.PAUSE;
    }

    public final void markPlaying() {
        // Only a change into PLAYING restarts the interval, so a repeated start event keeps the
        // time already running.
        if (playerStatus != TVKFeitianReportParam.PlayerStatus.PLAYING) {
            lastTickMs = SystemClock.elapsedRealtime();
        }
        playerStatus = TVKFeitianReportParam.PlayerStatus.PLAYING;
    }

    /**
     * Sends at most one report per reset. reported is set before the checks, so a non-positive
     * period or an empty playTimeMap also uses up the report. The period check also keeps
     * buildReport from dividing by zero.
     */
    public final void reportPeriod() {
        if (reported) return;
        reported = true;
        if (TVKMediaPlayerConfig.PlayerConfig.render_monitor_period_ms <= 0) return;
        accumulatePlayTime();
        if (playTimeMap.isEmpty()) return;
        if (listener != null) {
            // Report event id 37 carries the per-speed array.
            listener.onReportEvent(37, buildReport());
        }
    }

    /**
     * Closes the interval at the old speed, then rounds the new speed to two decimals so
     * near-equal values share a key; for example, 1.499 becomes about 1.5. The interval then
     * restarts, so the next 2000 ms of samples are skipped.
     */
    public final void changeSpeed(@Nullable PlayerEvent ev) {
        if (!(ev != null && ev.payload instanceof Float)) return;
        accumulatePlayTime();
        speed      = Math.round(((float) ev.payload) * 100) * 0.01f;
        lastTickMs = SystemClock.elapsedRealtime();
    }

    /**
     * Zeroing lastTickMs stops time counting until a method that sets it again, such as
     * markPlaying, resumeTiming, changeSpeed or clearStats, opens a new interval.
     */
    public final void resetAll() {
        reported     = false;
        playerStatus = TVKFeitianReportParam.PlayerStatus.PREPARING;
        rateStats.clear();
        playTimeMap.clear();
        lastTickMs = 0;
        speed      = 1.0f;
        paused     = false;
    }
}
