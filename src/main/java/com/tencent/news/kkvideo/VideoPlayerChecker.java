package com.tencent.news.kkvideo;

import com.tencent.news.kkvideo.playlogic.PlayerRegistry;

/**
 * Checks on the page players that PlayerRegistry keeps.
 */
public final class VideoPlayerChecker {

    private VideoPlayerChecker() {
    }

    /**
     * True when another list of the same page (another registered player with the same context)
     * is playing, so this player must not start over it.
     */
    public static boolean isPlayingInOtherList(VideoPlayer player) {
        return PlayerRegistry.isOtherPlaying(player);
    }
}
