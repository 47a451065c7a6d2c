package com.tencent.news.kkvideo.player;

import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.video.playlogic.VideoPlayLogic;

/**
 * A kk video play logic that can say whether it may play and stop its playback (a PlayerController)
 * and that drives a page logic (VideoAutoPlayLogic and the play logics built on it).
 */
public interface KkVideoPlayLogic extends VideoPlayLogic, PlayerController {
    VideoPlayer getVideoPageLogic();
}
