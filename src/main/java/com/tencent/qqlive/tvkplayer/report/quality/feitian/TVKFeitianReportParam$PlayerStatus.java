package com.tencent.qqlive.tvkplayer.report.quality.feitian;

/**
 * Declaration order matters here because less compares ordinals to rank the states.
 */
enum TVKFeitianReportParam$PlayerStatus {
    IDLE,
    PREPARING,
    PREPARED,
    PLAYING,
    PAUSE;

    /**
     * True when this state comes strictly earlier than the other, so PREPARING is less than
     * PLAYING but IDLE is not less than IDLE.
     */
    public boolean less(TVKFeitianReportParam$PlayerStatus other) {
        return this.ordinal() < other.ordinal();
    }
}
