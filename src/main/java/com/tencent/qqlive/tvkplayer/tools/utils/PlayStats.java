package com.tencent.qqlive.tvkplayer.tools.utils;

import com.tencent.qqlive.tvkplayer.report.api.TVKBeaconReporter;

import java.util.Properties;

/**
 * One play's summary statistics, gathered while it runs (definition, codec, mode, buffering and
 * url load times, jumps, error) and sent as one report when the play finishes; reset() starts
 * the next play.
 */
public class PlayStats {

    public static final String EVENT_NAME = "tvk_play_stats";

    private final Properties stats = new Properties();
    private long bufferTimeMs;
    private long urlTimeMs;

    public synchronized void setTestId(int testId) {
        stats.put("testid", String.valueOf(testId));
    }

    public synchronized void setDefnId(int defnId) {
        stats.put("defnid", String.valueOf(defnId));
    }

    /** 1 avc, 2 hevc. */
    public synchronized void setCodecType(int codecType) {
        stats.put("codectype", String.valueOf(codecType));
    }

    public synchronized void setMode(int mode) {
        stats.put("mode", String.valueOf(mode));
    }

    public synchronized void setGuid(String guid) {
        stats.put("guid", guid == null ? "" : guid);
    }

    public synchronized void setVideoJumpCount(int count) {
        stats.put("videojump", String.valueOf(count));
    }

    public synchronized void setAudioJumpCount(int count) {
        stats.put("audiojump", String.valueOf(count));
    }

    public synchronized void setBufferCount(int count) {
        stats.put("buffercount", String.valueOf(count));
    }

    public synchronized void setErrorCode(String errorCode, String type) {
        stats.put("errcode", errorCode == null ? "" : errorCode);
        stats.put("errtype", type == null ? "" : type);
    }

    public synchronized void addBufferTime(long timeMs) {
        bufferTimeMs += timeMs;
    }

    public synchronized void addUrlTime(long timeMs) {
        urlTimeMs += timeMs;
    }

    /** Sends the play's statistics; nothing is sent for a play that gathered none. */
    public synchronized void finish() {
        if (stats.isEmpty()) {
            return;
        }
        Properties report = new Properties();
        report.putAll(stats);
        report.put("buffertime", String.valueOf(bufferTimeMs));
        report.put("urltime", String.valueOf(urlTimeMs));
        TVKBeaconReporter.reportEvent(EVENT_NAME, report);
        reset();
    }

    public synchronized void reset() {
        stats.clear();
        bufferTimeMs = 0;
        urlTimeMs = 0;
    }
}
