package com.tencent.news.core.tads.vm

import com.tencent.news.core.platform.api.AppConfig

/**
 * 广告按钮文案
 *
 * 用于获取各种广告按钮的显示文案。
 */
internal object AdActionBtnText {
    /**
     * Each text is read from config only once, on first access. Config changes after that are not
     * picked up until the process restarts.
     */
    val OPEN_APP by lazy { AppConfig.getString("ad_act_text_open_app", "打开应用") }
    val OPEN_DETAIL by lazy { AppConfig.getString("ad_act_text_detail", "了解详情") }
    val DOWNLOAD_APP by lazy { AppConfig.getString("ad_act_text_download", "立即下载") }
    val OPEN_WX_MINI_PROGRAM by lazy { AppConfig.getString("ad_act_text_mini_app", "打开小程序") }
    val OPEN_WX_MINI_GAME by lazy { AppConfig.getString("ad_act_text_mini_game", "进入小游戏") }
    val RESERVE_NOW by lazy { AppConfig.getString("ad_act_text_reserve", "立即预约") }
    val CALL_PHONE by lazy { AppConfig.getString("ad_act_text_tel", "拨打电话") }
    val CONSULT_NOW by lazy { AppConfig.getString("ad_act_text_consult", "咨询客服") }
    val OPEN_WX_NATIVE_PAGE by lazy { AppConfig.getString("ad_act_text_open_wx", "去微信看看") }
    val OPEN_HAP_APP by lazy { AppConfig.getString("ad_act_text_open_hap", "打开快应用") }
}
