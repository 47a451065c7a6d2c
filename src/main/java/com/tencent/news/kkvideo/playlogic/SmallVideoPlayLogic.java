/*
 * Play logic that only supplies its own fixed seek value and leaves the base player setup
 * unchanged.
 */
package com.tencent.news.kkvideo.playlogic;

import com.tencent.news.kkvideo.view.VideoPage;

public class SmallVideoPlayLogic extends PlayLogic {

    public SmallVideoPlayLogic(PlayerHost playerHost, VideoPage pageLogic) {
        super(playerHost, pageLogic);
    }

    @Override
    public int getSeekPosition() {
        return 16;
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
    }
}
