/*
 * Numeric codes that AdCoreConfigService sends to YingGuangErrorListener.onDoFeedBackPing when a
 * config fetch fails; each message matches that code's log text.
 */
package com.tencent.ams.adcore.service;

// 请求拉取广告相关的错误信息
public class AdCoreErrorCode {
    // md5 校验不一致
    public static final String EC401_MSG = "md5 does not match.";
    public static final int EC401 = 401;

    // 拉取或解析xml文档异常
    public static final String EC402_MSG = "parse xml document failed.";
    public static final int EC402 = 402;

    // 服务包拉取超时
    public static final String EC403_MSG = "timeout for read config file from server.";
    public static final int EC403 = 403;


}
