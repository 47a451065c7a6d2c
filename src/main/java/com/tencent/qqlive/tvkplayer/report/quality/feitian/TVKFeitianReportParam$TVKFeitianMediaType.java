package com.tencent.qqlive.tvkplayer.report.quality.feitian;

/**
 * Adding or moving a value changes the ordinals of every value after it.
 */
enum TVKFeitianReportParam$TVKFeitianMediaType {
    TVKFeitianMediaAuto,
    TVKFeitianMediaMultiMp4,
    TVKFeitianMediaWholeMp4,
    TVKFeitianMediaHLS,
    TVKFeitianMediaFLV,
    TVKFeitianMediaHLSMulit
}
