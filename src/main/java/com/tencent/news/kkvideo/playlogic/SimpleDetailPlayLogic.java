package com.tencent.news.kkvideo.playlogic;

import com.tencent.news.kkvideo.view.VideoPage;

/**
 * The play logic of the simple detail page (play type 110 in createPlayLogic). Its seek position
 * is the play mode AbstractVideoPlayLogic builds the player logic from: 110, a
 * VideoPlayerController.
 */
public class SimpleDetailPlayLogic extends PlayLogic {

    public SimpleDetailPlayLogic(PlayerHost host, VideoPage videoPage) {
        super(host, videoPage);
    }

    @Override
    public int getSeekPosition() {
        return 110;
    }
}
