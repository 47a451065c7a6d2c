package com.tencent.news.video.view;

import com.tencent.news.R;
import com.tencent.news.framework.entry.KingCardEntry;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * The play button's global state: whether videos play free of data charges, and the default play
 * icon.
 */
public final class DefaultStateObserver {

    private DefaultStateObserver() {
    }

    /**
     * Free play: a king card (the carrier's free data plan) is active and the phone plays over the
     * mobile network, where that plan applies.
     */
    public static boolean isFreePlayState() {
        return KingCardEntry.getInstance().isEnabled() && NetStatusHelper.isMobile();
    }

    /**
     * The play icon shown when the layout gives none.
     */
    public static int defaultPlayButtonRes() {
        return R.drawable.video_default_play_button;
    }
}
