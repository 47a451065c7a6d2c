package com.tencent.news.live.danmu.api;

/**
 * 弹幕数据接收接口定义
 */
public interface DanmuTarget<T extends DanmuData<Object>> {
    /**
     * 接收字符串消息
     */
    void onMessage(String message);

    /**
     * 接收弹幕数据
     * @param data 弹幕数据
     */
    void onData(T data);
}
