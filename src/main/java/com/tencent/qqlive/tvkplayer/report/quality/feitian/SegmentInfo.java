package com.tencent.qqlive.tvkplayer.report.quality.feitian;

public class SegmentInfo {
    public int segmentIndex;
    public int statusCode;
    public int sizeKb;
    public int retryCount;
    public long startMs;
    public long endMs;
    public int segmentCount;
    public String segmentUrl = "";
}
