package com.tencent.qqlive.tvkplayer.report.quality.feitian;

/**
 * Event passed to reporters: two timestamps, two ints and an untyped payload.
 */
public class PlayerEvent {
    public long timestampMs;
    public long elapsedMs;
    public int intParam;
    public int secondIntParam;
    public Object payload;
}
