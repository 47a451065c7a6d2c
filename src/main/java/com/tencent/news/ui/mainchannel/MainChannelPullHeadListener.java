package com.tencent.news.ui.mainchannel;

import com.tencent.news.ui.view.PullHeadView;

/**
 * 下拉刷新回调
 */
public final class MainChannelPullHeadListener implements PullHeadView.PullHeadListener {
    /**
     * 下拉刷新回调构造函数。
     *
     * @param channelView 频道列表控制器
     */
    public MainChannelPullHeadListener(MainChannelListController channelView){
    }
}
