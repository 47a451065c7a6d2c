package com.tencent.news.kkvideo.player;

import com.tencent.news.kkvideo.VideoPlayer;

/**
 * The player logic AbstractVideoPlayLogic builds for play mode 103 (the detail page with a top
 * bar). It handles the player callbacks as VideoPlayerWrapper does.
 */
public class LitePlayerWrapper extends VideoPlayerWrapper {

    public LitePlayerWrapper(VideoPlayer videoPlayer) {
        super(videoPlayer);
    }
}
