package com.tencent.falco.base.libapi.wxsdk;

/**
 * 微信分享的结果: errCode为0表示成功
 */
public interface WxShareCallback {
    void onShareResult(WxShareType type, int errCode, String errInfo);
}
