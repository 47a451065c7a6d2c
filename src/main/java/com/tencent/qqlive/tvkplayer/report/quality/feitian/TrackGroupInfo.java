package com.tencent.qqlive.tvkplayer.report.quality.feitian;

import android.util.SparseArray;

/**
 * Public-field holder for a track group: its TrackInfo entries in a SparseArray, which starts
 * null, plus state flags, counts and times.
 */
public class TrackGroupInfo {
    public int groupId;
    public SparseArray<TrackInfo> tracks;
    public boolean active;
    public long lastUpdateMs;
    public long timeMs;
    public boolean buffering;
    public int count;
    public long startMs;
    public long totalDurationMs;
}
