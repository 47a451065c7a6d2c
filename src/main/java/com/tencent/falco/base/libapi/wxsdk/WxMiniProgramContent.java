package com.tencent.falco.base.libapi.wxsdk;

/**
 * 分享到微信的小程序卡片
 */
public class WxMiniProgramContent {
    /** 低版本微信打开的网页 */
    public String webPageUrl;
    /** 卡片图, 为空时用默认图 */
    public String imageUrl;
    public String title;
    public String description;
    /** 小程序的页面路径 */
    public String path;
    /** 小程序的原始id */
    public String miniProgramId;
    /** 小程序版本: 正式版0, 测试版1, 体验版2 */
    public int miniprogramType;
}
