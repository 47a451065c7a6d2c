package com.tencent.qqlive.tvkplayer.report.quality.feitian;

/**
 * Holds one start and one end in milliseconds, both zero until set.
 */
public class TimeRange {
    public long startMs;
    public long endMs;
}
