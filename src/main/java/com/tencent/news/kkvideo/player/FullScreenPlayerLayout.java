package com.tencent.news.kkvideo.player;

import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;

/**
 * The player logic AbstractVideoPlayLogic builds for play mode 11 (AutoPlayLogic). It handles the
 * list player callbacks as PlayerBizTLAutoPlay does.
 */
public class FullScreenPlayerLayout extends PlayerBizTLAutoPlay {

    public FullScreenPlayerLayout(VideoPlayer player, AbstractVideoPlayLogic logic) {
        super(player, logic);
    }
}
