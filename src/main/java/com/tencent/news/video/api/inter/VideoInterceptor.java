package com.tencent.news.video.api.inter;

/**
 * 视频播放流程的拦截器
 */
public interface VideoInterceptor {
    /**
     * @return 是否启用拦截
     */
    boolean isInterceptEnabled();
}
