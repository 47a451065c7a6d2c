/*
 * Supplies text and a URL for long-video dialogs and banners, each read by key from the
 * WuWeiLongVideoConfig config, with a built-in default used when the config or the key gives
 * nothing.
 */
package com.tencent.news.longvideo.utils

import com.tencent.news.longvideo.WuWeiLongVideoConfig
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.text.StringUtil

object LongVideoDialogText {
    fun getPrivacyDialogTopUrl() = getConfigString(
        "long_video_privacy_dialog_top_url",
        ""
    )

    fun getNotAuthSubTitle() = getConfigString(
        "long_video_banner_sub_title_not_auth",
        "点击授权腾讯视频账号，查看会员权益"
    )

    fun getNotVipSubTitle() = getConfigString(
        "long_video_banner_sub_title_not_vip",
        "开通腾讯视频会员，享更多精彩大片"
    )

    fun getNotLoginSubTitle() = getConfigString(
        "long_video_banner_sub_title_not_login",
        "登录腾讯视频账号，享更多精彩大片"
    )

    /**
     * Both a null and an empty config value return defValue, so an empty string in the config can
     * never replace a default.
     */
    fun getConfigString(key: String, defValue: String): String {
        val content = AppEnv.getConfig().getConfigManager().getConfig(WuWeiLongVideoConfig::class.java)?.getData(key)
        if (!content.isNullOrEmpty()) {
            return content
        }
        return defValue
    }
}
