/*
 * Receives the outcome of authentication: success, cancel, failure with a code and message, or
 * exit.
 */
package com.tencent.ilive.authcomponent_interface;

public interface AuthCallback {
    // 认证成功
    void onSucceed();

    // 取消认证
    void onCancel();

    // 认证失败
    void onFailed(String errCode, String errMsg);

    // 退出认证
    void onExit();
}
