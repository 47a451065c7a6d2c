/*
 * Builds a guest-page link by inserting the given value as-is into the id parameter of a fixed
 * URL, then appending the night-mode parameter through the theme helper.
 */
package com.tencent.news.utils;

import com.tencent.news.utils.theme.ThemeSettingsHelper;

/**
 * @Description 拼接微博游客页链接
 */
public class GuestUrlHelper {
    // 微博链接
    public static String buildGuestUrl(String contentUrl) {
        String contentId = String.format("https://microblog.example/wuxian/home/guest?id=%s&lp=2,206,0,0,2", contentUrl);
        return ThemeSettingsHelper.getInstance().appendNightModeParam(contentId);
    }
}
