/*
 * Public-field holder for error details; strings start empty and ints at zero.
 */
package com.tencent.qqlive.tvkplayer.report.quality.feitian;

public class ErrorInfo {
    public String errorMessage = "";
    public int errorCode       = 0;
    public String cid = "";
    public int offline;
}
