/*
 * Holds one config row of cooperator-app settings, with string fields that default to empty.
 */
package com.tencent.news.usergrowth.api.model

import com.tencent.news.utils.config.BaseWuWeiConfig

class CooperatorAppConfigInfo: BaseWuWeiConfig.WuWeiConfigRow() {

    companion object {
        private const val serialVersionUID: Long = -93
    }

    var onlyThisPage = 0//是否仅自身页面生效:1:自身页面生效,0:全局生效

    var ua = ""

    var btn_key = ""//跳转按钮所需的key,放在点击按钮时跳转落地页的查询参数中
    var btn_text = ""//跳转按钮文字
    var btn_text_key = ""//跳转按钮文字所需的key,放在游戏详情页和落地页的查询参数中
    var back_url = ""//回跳地址
    var back_url_key = ""//回跳地址所需的key
    /**
     * The day and night colours share the same default, in Android #AARRGGBB form, so the alpha
     * byte comes first.
     */
    var bg_color = "#80000000"//外层扩展视图背景色 日间
    var bg_color_night = "#80000000"//外层扩展视图背景色 夜间
}
