package com.tencent.falco.base.libapi.wns;

/**
 * 通道请求的结果回调
 */
public interface WnsSendCallback {

    /**
     * 请求实际走的通道
     */
    enum CallbackEngineType {
        WNS,
        HTTPS
    }

    /**
     * @param code    通道错误码, 0为成功
     * @param bizCode 业务错误码
     * @param data    成功时的业务数据
     */
    void onResult(CallbackEngineType type, int code, int bizCode, String msg, byte[] data);

    default void onSuccess(byte[] data) {
        onResult(CallbackEngineType.WNS, 0, 0, null, data);
    }

    default void onFailure(CallbackEngineType type, int code, int bizCode, String msg, byte[] data) {
        onResult(type, code, bizCode, msg, data);
    }
}
