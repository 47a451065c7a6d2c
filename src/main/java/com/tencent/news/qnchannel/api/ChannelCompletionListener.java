package com.tencent.news.qnchannel.api;

/**
 * 频道完成监听器
 */
public interface ChannelCompletionListener {
    /**
     * 完成回调
     */
    void onComplete();
}
