package com.tencent.qqlive.tvkplayer.report.quality.feitian;

/**
 * Public-field holder for stream details; url, codecName and code start empty, and all numbers,
 * including index, start at zero.
 */
public class StreamInfo {
    public int streamType;
    public long sizeBytes   = 0;
    public long durationMs  = 0;
    public String url       = "";
    public int index        = 0;
    public String codecName = "";
    public String code = "";
    public long startMs;
    public long endMs;
    public int urlIndex;
    public int vt;
}
