/*
 * Supplies ad action button labels; each is read from AppConfig by its own key, with the Chinese
 * default text as second argument, on first access and then cached.
 */
package com.tencent.news.core.tads.vm

import com.tencent.news.core.platform.api.AppConfig

/**
 * 广告按钮文案
 *
 * 用于获取各种广告按钮的显示文案。
 */
internal object AdActionBtnText {
    /**
     * Returns the object itself, so callers may use either form.
     */
    val instance: AdActionBtnText get() = this

    /**
     * Because of lazy, config changes after the first read are not picked up.
     */
    val openAppText by lazy { AppConfig.getString("ad_act_text_open_app", "打开应用") }
    val openDetailText by lazy { AppConfig.getString("ad_act_text_detail", "了解详情") }
    val downloadAppText by lazy { AppConfig.getString("ad_act_text_download", "立即下载") }
    val openWxMiniProgramText by lazy { AppConfig.getString("ad_act_text_mini_app", "打开小程序") }
    val openWxMiniGameText by lazy { AppConfig.getString("ad_act_text_mini_game", "进入小游戏") }
    val reserveNowText by lazy { AppConfig.getString("ad_act_text_reserve", "立即预约") }
    val callPhoneText by lazy { AppConfig.getString("ad_act_text_tel", "拨打电话") }
    val consultNowText by lazy { AppConfig.getString("ad_act_text_consult", "咨询客服") }
    val openWxNativePageText by lazy { AppConfig.getString("ad_act_text_open_wx", "去微信看看") }
    val openHapAppText by lazy { AppConfig.getString("ad_act_text_open_hap", "打开快应用") }
}
