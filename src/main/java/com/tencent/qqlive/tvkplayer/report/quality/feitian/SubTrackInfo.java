package com.tencent.qqlive.tvkplayer.report.quality.feitian;

/**
 * Public-field holder for one sub-track's timing; subName starts null, code starts empty, and
 * every number starts at zero. TrackGroupStats keeps these in a SparseArray.
 */
public class SubTrackInfo {
    public String subName;
    public int subId;
    public long waitTimeMs  = 0;
    public long loadTimeMs  = 0;
    public long stallTimeMs = 0;
    public long totalTimeMs = 0;
    public String code = "";
    public int format;
    public long fromPosSec;
    public long toPosSec;
    public long loadStartMs;
    public long loadEndMs;
}
