/*
 * Contract through which a channel bar is told which channel index to select.
 */
package com.tencent.news.channelbar.service;

public interface ChannelBarCallback extends ChannelBarMarker
{
    /**
     * 设置当前的频道
     * @param index
     */
    public void setChannelIndex(int index);
}
