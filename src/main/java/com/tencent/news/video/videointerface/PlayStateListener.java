package com.tencent.news.video.videointerface;

/**
 * 视频播放状态监听
 *
 */
public interface PlayStateListener {

    /**
     * 视频开始播放通知
     */
    void onPlayStart();

    /**
     * 视频结束播放通知
     */
    void onPlayStop();
}
