package com.tencent.news.ui.slidingout;

/**
 * 提供给外面操作侧滑逻辑的接口
 */
public interface SlidingControl {

    /**
     * 是否禁用侧滑功能
     */
    void disableSlide(boolean isDisable);

    /**
     * 侧滑功能是否被禁用
     */
    boolean isSlideDisable();


    /**
     * 用于外部处于一些状态时，暂时拦截侧滑功能
     */
    interface SlideInterceptor {
        /**
         *  是否需要拦截侧滑
         */
        boolean shouldIntercept();
    }
}
