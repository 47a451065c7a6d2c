/*
 * Merges the manager, host, api and interceptor-callback player contracts into one type, adding a
 * user-aware start and a paused check.
 */
package com.tencent.news.video;

public interface VideoPlayer extends
        com.tencent.news.video.manager.VideoPlayer,
        com.tencent.news.video.VideoPlayerHost,
        com.tencent.news.video.api.VideoPlayer,
        com.tencent.news.video.interceptor.InterceptorCallback {

    /**
     * 开始播放
     */
    void startPlay(boolean byUser);

    boolean isPaused();
}
