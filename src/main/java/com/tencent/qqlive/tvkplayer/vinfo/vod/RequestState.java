package com.tencent.qqlive.tvkplayer.vinfo.vod;

/**
 * Where a video info request stands: not started, running, or canceled.
 */
public enum RequestState {
    STATE_IDLE,
    STATE_RUNNING,
    STATE_CANCELED
}
