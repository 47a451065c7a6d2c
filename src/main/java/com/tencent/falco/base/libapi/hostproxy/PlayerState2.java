package com.tencent.falco.base.libapi.hostproxy;

/**
 * Read-only player state except for mute.
 */
public interface PlayerState2 {
    boolean isPlaying();
    boolean isStopped();
    boolean isPaused();
    boolean isBuffering();
    boolean isLive();
    boolean isFullscreen();
    boolean isMuted();
    void setMuted(boolean muted);
    /**
     * Retry count for reconnects or playback.
     */
    int getRetryCount();
    boolean isConnected();
}
