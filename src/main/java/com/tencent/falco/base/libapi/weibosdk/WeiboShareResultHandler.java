package com.tencent.falco.base.libapi.weibosdk;

/**
 * 微博分享的结果。
 */
public interface WeiboShareResultHandler {

    void onSuccess();

    void onFailed(String errMsg);
}
