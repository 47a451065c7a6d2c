package com.tencent.news.boot.stat;

/**
 * 启动事件监听器
 */
public interface StartupListener {

    /**
     * 当启动开始时
     */
    void onStart();

    /**
     * 当启动完成时
     */
    void onFinish();

}
