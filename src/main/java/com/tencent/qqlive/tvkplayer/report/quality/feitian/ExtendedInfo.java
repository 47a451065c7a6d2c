package com.tencent.qqlive.tvkplayer.report.quality.feitian;

public class ExtendedInfo {
    public String userId = "";
    public int definition;
    public int streamCount;
    public long loadMs;
    public long startMs;
    public long endMs;
    public long seekMs;
    public long bufferMs;
    public long playMs;
    public int videoWidth;
    public int formatId;
    public int retryCount;
    public int errorCode;
    public String errorMessage;
}
