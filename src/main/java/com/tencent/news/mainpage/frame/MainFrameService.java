package com.tencent.news.mainpage.frame;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * 主框架 Service
 */
@Api
public interface MainFrameService {
    /**
     * 获取容器 Activity
     */
    Class<?> getTargetActivity();

    /**
     * 是否应该展示闪屏
     */
    boolean shouldShowSplash();
}
