package com.tencent.news.kkvideo.player;

import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.model.pojo.Item;

/**
 * Tells whether an item's own channel forbids auto-play (DetailLayout.autoPlayIfNeeded skips
 * such an item).
 */
public final class AutoPlayChecker {

    private AutoPlayChecker() {
    }

    public static boolean isBlocked(Item item) {
        return item != null && !VideoAutoPlayPolicy.isChannelAutoPlayAllowed(item.getChannel());
    }
}
