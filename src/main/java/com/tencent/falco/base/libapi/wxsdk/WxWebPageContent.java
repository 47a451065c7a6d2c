package com.tencent.falco.base.libapi.wxsdk;

/**
 * 分享到微信的内容: 网页(默认), 纯图片, 纯文字, 音乐或小程序
 */
public class WxWebPageContent {
    public String webPageUrl;
    public String title;
    public String description;
    /** 纯文字分享的文字 */
    public String text;
    /** 分享图的地址(网络或本地路径) */
    public String imageUrl;
    public String thumbUrl;
    /** 从直播间发起的分享 */
    public boolean fromLive;
    /** 只分享图片 */
    public boolean imageMode;
    public byte[] imageBytes;
    public int imageResId;
    public int thumbResId;
    public boolean isText;
    public String musicDataUrl;
    /** 以小程序分享时的版本, 页面路径, 原始id */
    public int miniprogramType;
    public String path;
    public String userName;
}
