package com.tencent.qqlive.tvkplayer.report.quality.feitian;

import android.util.SparseArray;

/**
 * Public-field holder for per-group totals of play, buffering, stalls and seeks, with SubTrackInfo
 * entries kept in a SparseArray. enabled starts true, the array starts null, and every number
 * starts at zero.
 */
public class TrackGroupStats {
    public long startMs;
    public long totalMs;
    public long bufferMs;
    public long stallMs;
    public long playMs;
    public long seekMs;
    public int errorCount;
    public boolean enabled      = true;
    public int groupCount;
    public SparseArray<SubTrackInfo> subTracks;
    public int bufferCount;
    public long bufferDurationMs;
    public int count;
    public long fromPosSec;
    public long toPosSec;
    public boolean idle;
    public long loadStartMs;
    public long loadEndMs;
    public long seekStartMs;
}
