package com.tencent.qqlive.tvkplayer.report.quality.feitian;

/**
 * Adding or moving a value changes the ordinals of every value after it.
 */
enum TVKFeitianReportParam$TVKFeitianDrmType {
    TVKFeitianDrmTypeNone,
    TVKFeitianDrmTypeSelf,
    TVKFeitianDrmTypeFairPlay,
    TVKFeitianDrmTypeWidevine,
    TVKFeitianDrmTypeCommon,
    TVKFeitianDrmTypeTaiHe,
    TVKFeitianDrmTypeHlsEnc
}
