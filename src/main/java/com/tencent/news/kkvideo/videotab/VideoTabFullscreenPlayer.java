/*
 * Adds loading and playing queries and a mode setter to VideoTabPlayer.
 */
package com.tencent.news.kkvideo.videotab;

public interface VideoTabFullscreenPlayer extends VideoTabPlayer {
    boolean isLoading();

    boolean isPlaying();

    void setPlayerMode(int mode);
}
