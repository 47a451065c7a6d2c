package com.tencent.qqlive.tvkplayer.report.quality.feitian;

/**
 * Public-field holder for one track's details such as type, id, language, timing and audio
 * channels. label, code and url start empty, language starts null, and numbers start at zero.
 */
public class TrackInfo {
    public int trackType;
    public String label      = "";
    public int trackId;
    public String language;
    public long startTimeMs;
    public long endTimeMs;
    public long durationMs;
    public int channelCount;
    public int sampleRate;
    public String code = "";
    public int format;
    public int levelEvent;
    public long playTimeSec;
    public int reason;
    public int scene;
    public String url = "";
}
