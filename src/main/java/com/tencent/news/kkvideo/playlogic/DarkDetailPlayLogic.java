package com.tencent.news.kkvideo.playlogic;

import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;

/**
 * The play logic of the dark-mode video detail page (play type 101 in PlayLogicManager).
 */
public class DarkDetailPlayLogic extends VideoDetailPlayLogic {

    public DarkDetailPlayLogic(PlayerHost host, VideoPlayerViewContainer container) {
        super(host, container);
    }

    /**
     * The play type this logic was made for; it also selects the player in the base constructor.
     */
    @Override
    public int getSeekPosition() {
        return 101;
    }

    /**
     * The dark detail page has no top bar of its own; TopBarPlayLogic turns it on.
     */
    public boolean isTopBarEnabled() {
        return false;
    }

    /**
     * Whether the player state is updated for this logic; TopBarPlayLogic skips it for a started
     * dark-mode player.
     */
    public boolean applyStateUpdateFor() {
        return true;
    }

    /**
     * The space above the player: the page top space when the page needs one.
     */
    public int getTopSpace() {
        return PlayerLayoutHelper.getTopSpaceIfNeeded(getContext());
    }
}
