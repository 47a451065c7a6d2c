package com.tencent.news.live.ui.fragment;

import com.tencent.news.channel.model.ChannelInfo;

/**
 * 用来获取ChannelInfo
 */
public interface ChannelInfoProvider {

    /**
     * 拿ChannelInfo
     */
    ChannelInfo getChannelInfo();

}
