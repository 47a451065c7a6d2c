package com.tencent.news.channel.manager;

import com.tencent.news.ui.adapter.NewsListAdapter;
import com.tencent.news.ui.mainchannel.AbsChannelContentView;

/**
 * Told when a channel's list has applied a refresh.
 */
public final class ChannelRefreshManager {

    private ChannelRefreshManager() {
    }

    public static void onListRefreshed(int queryType, NewsListAdapter adapter, AbsChannelContentView contentView) {
        // Nothing in the app follows an applied list refresh with further work yet.
    }
}
