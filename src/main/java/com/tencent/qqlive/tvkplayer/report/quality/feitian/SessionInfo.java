package com.tencent.qqlive.tvkplayer.report.quality.feitian;

/**
 * Public-field holder for session values such as result, timing, ids, retries and network type.
 * sessionId, vid, code and url start empty, and every number starts at zero, whether set
 * explicitly or by default.
 */
public class SessionInfo {
    public int sessionType = 0;
    public int resultCode  = 0;
    public long startMs    = 0;
    public long endMs      = 0;
    public long firstFrameMs = 0;
    public long loadMs     = 0;
    public String sessionId = "";
    public int retryCount  = 0;
    public int networkType = 0;
    public String vid      = "";
    public int auto;
    public String code = "";
    public int format;
    public long loadStartMs;
    public long loadEndMs;
    public long playStartSec;
    public long playEndSec;
    public String url = "";
    public int urlIndex;
    public int vt;
}
