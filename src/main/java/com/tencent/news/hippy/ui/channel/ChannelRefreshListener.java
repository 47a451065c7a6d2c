package com.tencent.news.hippy.ui.channel;

/**
 * 刷新/加载更多监听器<br/>
 *
 */
public interface ChannelRefreshListener {
    /**
     * 刷新
     */
    void onRefresh();

    /**
     * 加载更多
     */
    void onLoadMore();
}
