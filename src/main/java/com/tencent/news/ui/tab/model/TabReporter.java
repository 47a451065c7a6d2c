package com.tencent.news.ui.tab.model;

/**
 * Reporting hooks for tab events.
 */
public interface TabReporter {
    /**
     * 上报 Tab 展示
     *
     * @param channelId 频道id
     */
    void reportTabShow(String channelId);

    /**
     * 上报 Tab 点击
     *
     * @param channelId 频道id
     */
    void reportTabClick(String channelId);

    /**
     * Takes a page URL, unlike the channel-id methods.
     */
    void reportTabExpose(String pageUrl);

    /**
     * The id may be any identifier; it is not named as a channel.
     */
    void reportTabRefresh(String id);

    /**
     * 上报选中Item
     *
     * @param tabId 标识
     * @param index 位置
     */
    void reportTabPosition(String tabId, int index);
}
