package com.tencent.news.newsdetail;

/**
 * Detail page strings named by callers (values/detail-web.xml).
 */
public final class DetailStrings {
    public static final int wechatNotInstalledTip = R.string.wechat_not_installed_tip;
    /** ui/view/NewsDetailExtraView's row that shows the held-back viewpoints (their count). */
    public static final int expandCountFormat = R.string.news_detail_expand_viewpoint_count;
}
