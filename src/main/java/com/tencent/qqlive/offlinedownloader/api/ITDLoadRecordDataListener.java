package com.tencent.qqlive.offlinedownloader.api;

/**
 * 下载记录加载监听接口
 */
public interface ITDLoadRecordDataListener {

    /**
     * 下载记录加载失败回调
     * @param dataKey 下载数据key
     * @param errorCode 错误码
     */
    void onLoadRecordDataFailed(String dataKey, int errorCode);

    /**
     * 下载记录加载成功回调
     * @param dataKey 下载数据key
     */
    void onLoadRecordDataSuccess(String dataKey);
}
