package com.tencent.thumbplayer.api.report.v1;

/**
 * Stand-in of the player SDK's report fields for on-demand video.
 */
public class TPVodReportInfo extends TPDefaultReportInfo {
}
