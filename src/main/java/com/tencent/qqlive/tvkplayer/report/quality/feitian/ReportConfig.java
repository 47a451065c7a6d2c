package com.tencent.qqlive.tvkplayer.report.quality.feitian;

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
}
