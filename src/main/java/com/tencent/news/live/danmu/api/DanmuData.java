package com.tencent.news.live.danmu.api;

/**
 * 弹幕数据标记接口
 */
public interface DanmuData<T> {
}
