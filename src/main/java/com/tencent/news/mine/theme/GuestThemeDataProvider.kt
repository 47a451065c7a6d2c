/*
 * Resolves a guest's theme, preferring the theme found by its id. If none is found, it builds a
 * fallback with fixed colours, id 1001, and the head banner URL as both image and preview.
 */
package com.tencent.news.mine.theme

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.GuestUserThemeData
import com.tencent.news.ui.guest.theme.GuestThemeHelper

/**
 * 通过GuestInfo奥数据得到对象
 */
fun getGuestThemeData(geustInfo: GuestInfo): GuestUserThemeData {
    // getThemeId also writes a default config onto the guest when it has none.
    var themeData: GuestUserThemeData? = GuestThemeHelper.getThemeById(getThemeId(geustInfo))
    if (themeData != null)
        return themeData
    themeData = GuestUserThemeData()
    themeData.bar_icon_color = "#FFFFFF"
    themeData.theme_url = getHeadBannerUrl(geustInfo)
    themeData.theme_preview = getHeadBannerUrl(geustInfo)
    themeData.theme_default_color = "#0080FF"
    themeData.theme_id = 1001
    return themeData
}
