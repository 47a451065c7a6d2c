package com.tencent.news.submenu.navigation;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * 导航栏开放接口
 */
@Api
public interface NavigationApi {

    /**
     * Callbacks for channel selection and channel change. onChannelChanged takes a string named
     * index.
     */
    interface ChannelListener {
        /**
         * 选中某个频道
         *
         * @param channelId 频道id
         */
        void onChannelSelected(String channelId);

        void onChannelChanged(String index);
    }

    /**
     * 获取当前频道ID
     */
    String getCurrentChannel();

    /**
     * 选择某个频道
     *
     * @param channel 频道id
     */
    void selectChannel(String channel);

    /**
     * 通知频道切换
     *
     * @param channelId channel id
     */
    void notifyChannelChanged(String channelId);

    /**
     * 获取当前选中的频道id
     */
    String getSelectedTab();

    /**
     * 滚动到某个频道
     *
     * @param channel 需要滚动到的频道
     */
    void scrollToChannel(String channel);

    /**
     * 注册频道切换监听
     *
     * @param l channel listener
     */
    void addListener(ChannelListener l);

    /**
     * 移除监听
     *
     * @param l channel listener
     */
    void removeListener(ChannelListener l);
}
