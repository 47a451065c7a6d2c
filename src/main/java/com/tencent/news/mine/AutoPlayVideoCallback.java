package com.tencent.news.mine;

/**
 * 判断自动播放
 */
public interface AutoPlayVideoCallback {
    /**
     * 检查自动播放
     */
    void checkAutoPlayVideo();
}
