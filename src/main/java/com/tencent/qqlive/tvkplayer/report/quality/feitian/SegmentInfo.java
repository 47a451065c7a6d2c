/*
 * Public-field holder for one segment's download details such as index, status, size, retries,
 * timing and host. segmentUrl and host start empty; the rest start at zero.
 */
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
    public int drmType;
    public int fromType;
    public String host = "";
    public int ipv6Usage;
    public int nicAvailable;
    public int subtitleCount;
}
