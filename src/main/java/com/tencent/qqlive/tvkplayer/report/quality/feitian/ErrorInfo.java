package com.tencent.qqlive.tvkplayer.report.quality.feitian;

public class ErrorInfo {
    public String errorMessage = "";
    public int errorCode       = 0;
}
