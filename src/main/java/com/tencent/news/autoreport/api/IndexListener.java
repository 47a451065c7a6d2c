package com.tencent.news.autoreport.api;

/***
 * 页面自动上报机制提供tab index 切换监听
 */
public interface IndexListener {
    /**
     * Tab index changed method when index was changed need fill
     * index
     */
    void onIndexChanged(int index);
}
