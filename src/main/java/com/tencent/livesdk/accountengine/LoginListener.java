package com.tencent.livesdk.accountengine;

/**
 * 账号引擎一次登录的结果
 */
public interface LoginListener {
    void onLoginSuccess();

    void onLoginFail(int errCode, String errMsg);
}
