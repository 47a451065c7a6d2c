package com.tencent.livesdk.accountengine;

import com.tencent.falco.base.libapi.login.LoginState;

/**
 * 直播 SDK 登录结果回调。
 */
public interface LoginCallback {

    void onSuccess(LoginState loginState);

    void onFail(int code, String msg);
}
