package com.tencent.falco.base.libapi.weibosdk;

/**
 * 一次微博分享的内容：标题、正文、附在正文后的文字（正文已含则不重复），以及配图地址（为空时用默认封面）。
 */
public class WeiboShareContent {
    public String title;
    public String text = "";
    public String extra = "";
    public String imageUrl;
}
