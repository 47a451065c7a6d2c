/*
 * Adapts VideoPlayCallback for a NewsListWidget: play requests are forwarded, together with the
 * stored widget, to NewsListWidget.dispatchVideoPlay, and the play configuration comes from
 * PlayConfigHelper for this listener.
 */
package com.tencent.news.tag.view;

import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;

public final class NewsListVideoListener implements VideoPlayCallback {

    public final NewsListWidget listWidget;

    public NewsListVideoListener(NewsListWidget listWidget) {
        this.listWidget = listWidget;
    }

    @Override
    public final void onWannaPlayVideo(VideoTabPlayer player, Item item, int index,
                                       boolean isAutoPlay, boolean isDislikePlayShow) {
        // All arguments pass through unchanged; the widget goes in as the first argument because
        // dispatchVideoPlay is static.
        NewsListWidget.dispatchVideoPlay(listWidget, player, item, index, isAutoPlay, isDislikePlayShow);
    }

    @Override
    public FilterCondition playConfig() {
        return PlayConfigHelper.getPlayConfig(this);
    }
}
