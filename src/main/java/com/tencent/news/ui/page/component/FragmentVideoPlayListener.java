/*
 * Adapts a GlobalListComponentFragment to the VideoPlayCallback interface. Play requests are
 * forwarded with all their arguments to the fragment's static playVideoItemFor, and the play
 * configuration is looked up by PlayConfigHelper using this listener.
 */
package com.tencent.news.ui.page.component;

import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;

public final class FragmentVideoPlayListener implements VideoPlayCallback {

    /**
     * Set once in the constructor; this is the fragment that every play request is routed to.
     */
    public final GlobalListComponentFragment fragment;

    public FragmentVideoPlayListener(GlobalListComponentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onWannaPlayVideo(VideoTabPlayer player, Item data, int position,
                                       boolean isExpose, boolean userActive) {
        GlobalListComponentFragment.playVideoItemFor(fragment, player, data, position, isExpose, userActive);
    }

    @Override
    public FilterCondition playConfig() {
        return PlayConfigHelper.getPlayConfig(this);
    }
}
