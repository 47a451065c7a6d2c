package com.tencent.qqlive.tvkplayer.logo.impl;

/**
 * Stand-in for the video player SDK's logo (watermark) drawer type: the player hands it the logo
 * info of the playing video and resets it between plays.
 */
public interface a_2 {
    void reset();

    void ʽ(e info);
}
