package com.tencent.falco.base.libapi.channel;

/**
 * 通道操作回调。
 */
public interface ChannelCallback {
    /**
     * 通道操作结果。
     *
     * @param isSuccess 是否成功。
     * @param errorCode 错误码。
     * @param errorMsg 错误信息。
     */
    void onResult(boolean isSuccess, int errorCode, String errorMsg);

    /**
     * 数据回调。
     *
     * @param data 返回的数据。
     */
    void onData(byte[] data);
}
