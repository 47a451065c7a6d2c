package com.tencent.qqlive.tvkplayer.report.quality.feitian;

/**
 * The Feitian quality report's value sets: the vinfo request type, the player status, the drm type
 * and the media type.
 */
public final class TVKFeitianReportParam {

    private TVKFeitianReportParam() {
    }

    /**
     * Values are declared in a fixed order, so reordering them changes each constant's ordinal.
     */
    enum GetVinfoRequestType {
        TVKFeitianVinfoRequestOnline,
        TVKFeitianVinfoRequestOfflinePlay,
        TVKFeitianVinfoRequestDownload,
        TVKFeitianVinfoRequestDlna
    }

    /**
     * Declaration order matters here because less compares ordinals to rank the states.
     */
    enum PlayerStatus {
        IDLE,
        PREPARING,
        PREPARED,
        PLAYING,
        PAUSE;

        /**
         * True when this state comes strictly earlier than the other, so PREPARING is less than
         * PLAYING but IDLE is not less than IDLE.
         */
        public boolean less(PlayerStatus other) {
            return this.ordinal() < other.ordinal();
        }
    }

    /**
     * Adding or moving a value changes the ordinals of every value after it.
     */
    enum TVKFeitianDrmType {
        TVKFeitianDrmTypeNone,
        TVKFeitianDrmTypeSelf,
        TVKFeitianDrmTypeFairPlay,
        TVKFeitianDrmTypeWidevine,
        TVKFeitianDrmTypeCommon,
        TVKFeitianDrmTypeTaiHe,
        TVKFeitianDrmTypeHlsEnc
    }

    /**
     * Adding or moving a value changes the ordinals of every value after it.
     */
    enum TVKFeitianMediaType {
        TVKFeitianMediaAuto,
        TVKFeitianMediaMultiMp4,
        TVKFeitianMediaWholeMp4,
        TVKFeitianMediaHLS,
        TVKFeitianMediaFLV,
        TVKFeitianMediaHLSMulit
    }
}
