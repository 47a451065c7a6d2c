/*
 * Adapts the list's VideoPlayCallback to the detail page: each play request is forwarded, together
 * with the owning page, to SearchHotDetailPage.startVideoPlayOf, and the play filter comes from
 * PlayConfigHelper.
 */
package com.tencent.news.ui.search.hotlist.subpage.detailpage;

import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;

public final class DetailVideoPlayListener implements VideoPlayCallback {
    public final SearchHotDetailPage owner;

    public DetailVideoPlayListener(SearchHotDetailPage searchHotDetailPage) {
        this.owner = searchHotDetailPage;
    }

    @Override
    public final void onWannaPlayVideo(VideoTabPlayer videoTabPlayer, Item item, int position, boolean autoPlay, boolean forcePlay) {
        SearchHotDetailPage.startVideoPlayOf(this.owner, videoTabPlayer, item, position, autoPlay, forcePlay);
    }

    @Override
    public FilterCondition playConfig() {
        // The filter condition is looked up by handing this callback object itself to
        // PlayConfigHelper.
        return PlayConfigHelper.getPlayConfig(this);
    }
}
