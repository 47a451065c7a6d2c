package com.tencent.news.audio.list;

/**
 * 获取听听返回数据统一回调
 */
public interface AudioListCallback {

    /**
     * 数据获取成功的回调
     */
    void onSuccess();

    /**
     * 数据获取失败的回调
     */
    void onFailed();
}
