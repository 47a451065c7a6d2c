/*
 * Reads theme settings from a GuestInfo. The banner URL is chosen by login state and whose profile
 * is shown, and the theme id defaults to 1001. That default is also saved on the guest when its
 * config is missing.
 */
@file:JvmName("GuestThemeUtils")

package com.tencent.news.mine.theme

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.skin.UserThemeConfig
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.utils.text.StringUtil

// 负责读取用户主题数据配置

/**
 * 页头图片
 */
fun getHeadBannerUrl(guestInfo: GuestInfo?): String? {
    // A null guest or a missing headBannerUrl yields an empty string.
    return StringUtil.nullToEmpty(if (guestInfo?.headBannerUrl == null) {
        ""
    } else {
        val userInfo = UserInfoManager.getUserInfo()
        val isLogin = userInfo != null && userInfo.isMainAvailable
        // Only a viewer who is not logged in and looking at their own profile gets notloginUrl;
        // everyone else gets loginUrl.
        if (!isLogin && GuestInfoUtils.isCurrentUser(guestInfo)) guestInfo.headBannerUrl.notloginUrl else guestInfo.headBannerUrl.loginUrl
    })
}

fun getThemeId(guestInfo: GuestInfo): Int {
    // This mutates the passed guest, so later reads of userConfig see id 1001.
    if (guestInfo.userConfig == null) {
        val userThemeConfig = UserThemeConfig()
        userThemeConfig.theme_id = 1001
        guestInfo.userConfig = userThemeConfig
    }
    val themeId = guestInfo.userConfig.theme_id
    return themeId
}
