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
    /**
     * Whether the viewer is in a live room now.
     */
    boolean isInRoom();
    /**
     * Whether the viewer is in a live room now, as the proxy interface asks it.
     */
    boolean isInLiveRoom();
    /**
     * Whether the room may stop its player when its page is covered and the float window can't
     * carry the audio.
     */
    boolean canStopPlayback();
}
