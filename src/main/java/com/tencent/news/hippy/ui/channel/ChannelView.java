package com.tencent.news.hippy.ui.channel;

/**
 * hippy频道条View的Interface
 *
 */
public interface ChannelView extends EditStateListener {

    /**
     * 设置状态
     */
    void setState(int state);

    /**
     * 只要data加载成功，即回调
     */
    void onDataLoaded();
}
