package com.tencent.falco.base.libapi.wxsdk;

/**
 * 微信授权登录的结果
 */
public interface WxLoginCallback {
    void onLogin(WxAccessToken token);
}
