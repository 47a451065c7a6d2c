package com.tencent.news.video.videointerface;

/**
 * 通知播放器状态变化
 */
public interface StatusListener {
    /**
     * @param status 播放状态
     */
    void onStatusChanged(int status);
}
