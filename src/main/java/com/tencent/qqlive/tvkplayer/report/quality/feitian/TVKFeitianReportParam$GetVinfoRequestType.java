package com.tencent.qqlive.tvkplayer.report.quality.feitian;

/**
 * Values are declared in a fixed order, so reordering them changes each constant's ordinal.
 */
enum TVKFeitianReportParam$GetVinfoRequestType {
    TVKFeitianVinfoRequestOnline,
    TVKFeitianVinfoRequestOfflinePlay,
    TVKFeitianVinfoRequestDownload,
    TVKFeitianVinfoRequestDlna
}
