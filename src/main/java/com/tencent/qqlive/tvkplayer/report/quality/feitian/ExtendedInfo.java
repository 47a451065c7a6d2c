/*
 * Public-field holder for extra report values: millisecond and second timestamps, formats, counts,
 * retries and error details. userId, code and url start empty, errorMessage starts null, and every
 * number starts at zero.
 */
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
    public int auto;
    public String code = "";
    public long loadStartMs;
    public long loadMidMs;
    public long loadEndMs;
    public long playStartSec;
    public long playMidSec;
    public long playEndSec;
    public int preFormat;
    public int postFormat;
    public int reason;
    public String url = "";
    public int urlIndex;
    public int vt;
}
