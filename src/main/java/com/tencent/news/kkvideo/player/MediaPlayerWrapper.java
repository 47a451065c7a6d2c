package com.tencent.news.kkvideo.player;

import com.tencent.news.kkvideo.VideoPlayer;

/**
 * The player logic AbstractVideoPlayLogic builds for play mode 101 (the dark detail page). It
 * handles the player callbacks as VideoPlayerWrapper does.
 */
public class MediaPlayerWrapper extends VideoPlayerWrapper {

    public MediaPlayerWrapper(VideoPlayer videoPlayer) {
        super(videoPlayer);
    }
}
