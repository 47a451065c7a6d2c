package com.tencent.news.kkvideo.player;

import com.tencent.news.R;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

/**
 * Pixel heights that the player's layout and animations take into account: the top title bar,
 * the main page's bottom bar, and the fixed offset added to the list position when checking how
 * much of a playing item is still visible. Read from dimensions when the class is first used.
 */
public final class AnimConstants {
    public static final int TOP_BAR_HEIGHT = DimenUtils.getDimensionPixelSize(ResourceIds.title_bar_height);

    public static final int BOTTOM_BAR_HEIGHT = DimenUtils.getDimensionPixelSize(R.dimen.main_bottom_bar_height);

    public static final int extraOffset = DimenUtils.getDimensionPixelSize(R.dimen.player_visible_extra_offset);

    private AnimConstants() {
    }
}
