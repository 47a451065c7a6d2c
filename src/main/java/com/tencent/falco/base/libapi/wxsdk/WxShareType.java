package com.tencent.falco.base.libapi.wxsdk;

/**
 * 微信分享的去处: 好友会话, 朋友圈, 或以小程序分享到会话
 */
public enum WxShareType {
    FRIEND,
    PYQ,
    MINI_PROGRAM
}
