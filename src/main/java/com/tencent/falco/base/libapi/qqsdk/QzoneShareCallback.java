package com.tencent.falco.base.libapi.qqsdk;

/**
 * 分享到QQ空间的结果
 */
public interface QzoneShareCallback {
    void onShareSucceed();

    void onShareFailed(int errCode, String errMsg);
}
