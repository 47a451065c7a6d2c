package com.tencent.ads.provider;

/**
 * Tells the app when the playback page becomes visible or hidden.
 */
public interface IPlayerStatus {

    /**
     * 播放页播放状态通知给应用开发者
     * 应用开发者一般根据此信息判断自身应用页面是否需要做后续更新
     *
     * @param isVisible true 代表应用可见, false代表应用不可见
     *
     */
     void informAppStatus(boolean isVisible);
}
