package com.tencent.news.newsdetail;

/**
 * Detail page strings named by callers (values/detail-web.xml).
 */
public final class DetailStrings {
    public static final int wechatNotInstalledTip = R.string.wechat_not_installed_tip;
}
