package com.tencent.thumbplayer.api.report.v1;

/**
 * Stand-in of the player SDK's report fields that the app fills in for its play reports.
 */
public class TPDefaultReportInfo {
    public int scenesId;
    public long platform;
    public String guid;
    public String appVersion;
}
