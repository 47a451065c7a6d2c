/*
 * Holds a CDN URL, two IP strings and error text; toString joins all four into one comma-separated
 * line.
 */
package com.tencent.qqlive.tvkplayer.event;

/**
 * cdn错误信息结构体
 */
public class CdnErrorInfo {
    /**
     * cdn对应的url
     */
    public String url;
    /**
     * cdn U ip
     */
    public String cdnUIp;
    /**
     * cdn ip
     */
    public String cdnIp;
    /**
     * cdn对应错误字符串
     */
    public String errorStr;

    @Override
    public String toString() {
        return "url" + url + ", cdnUIp:" + cdnUIp + ", cdnIp:" + cdnIp + ", errorStr:" + errorStr;

    }
}
