/*
 * Receives the stages of one QUIC request from QuicManager.sendRequest2, with failures typed by
 * the source-only ErrorType annotation.
 */
package com.tencent.ams.splash.http.quic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** quic请求回调. */
public interface TadQuicCallback {
    /** 请求失败.
     * @param errorType 错误类型
     * @param errorCode 错误码
     */
    void onRequestFailed(@ErrorType int errorType, int errorCode);

    /** 请求成功. */
    void onRequestSuccess(String response);

    /** 请求开始. */
    void onRequestStart();

    /** 连接成功. */
    void onConnectSuccess();

    /** quic错误类型定义. */
    @Retention(RetentionPolicy.SOURCE)
    @interface ErrorType {
        /**
         * QuicRequestCallback reports 1 when connecting fails and 2 when a connected request ends
         * without data; 3 is not produced there.
         */
        int ERROR_TYPE_CONNECT_FAILED = 1;
        int ERROR_TYPE_REQUEST_FAILED = 2;
        int ERROR_TYPE_SERVER_ERROR = 3;
    }
}
