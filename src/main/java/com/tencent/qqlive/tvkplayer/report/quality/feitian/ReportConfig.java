package com.tencent.qqlive.tvkplayer.report.quality.feitian;

/**
 * Public-field holder for report settings and the media details sent with them. Most strings start
 * empty, but appKey starts null. Numbers start at zero except effectType, which starts at -1.
 * Nothing in this class checks ranges, so readers must handle zero and empty values themselves.
 */
public class ReportConfig {
    public int enabled           = 0;
    public int sampleRate        = 0;
    public float ratio;
    public int retryMax;
    public int interval;
    public int timeout;
    public String serverUrl      = "";
    public int mode;
    public int priority          = 0;
    public int batchSize         = 0;
    public String token          = "";
    public String appKey;
    public String logPath        = "";
    public String tag            = "";
    public int maxCache          = 0;
    public int flushIntervalSec  = 0;
    public String pattern        = "";
    public int assetType;
    public int avsSeparate;
    public int bitrate;
    public int clipCount;
    public String definition = "";
    public int dlType;
    public float duration;
    public int effectType = -1;
    public String flowId = "";
    public int format;
    public String hdrMappingType = "";
    public int multiTrack;
    public String pureVid = "";
    public String scenePageId = "";
    public String vid = "";
    public int videoPostProcessType;
    public int videoType;
}
