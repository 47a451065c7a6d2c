package com.tencent.falco.base.libapi.qqsdk;

/**
 * 分享给QQ好友的结果
 */
public interface QqShareCallback {
    void onShareSucceed();

    void onShareFailed(int errCode, String errMsg);
}
