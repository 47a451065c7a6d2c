/*
 * Minimal player contract: reset, stop playback and report whether playing is possible.
 */
package com.tencent.news.kkvideo.player;

public interface PlayerController {
    void reset();

    void stopPlayback();

    boolean isPlayable();
}
