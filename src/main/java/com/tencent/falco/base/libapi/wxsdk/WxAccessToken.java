package com.tencent.falco.base.libapi.wxsdk;

/**
 * 微信授权登录拿到的授权码
 */
public class WxAccessToken {
    public String code;
}
