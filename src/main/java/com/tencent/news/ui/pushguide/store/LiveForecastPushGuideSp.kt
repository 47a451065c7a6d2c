/*
 * Tracks whether the live forecast reminder has been shown, through the shared
 * SpUtils.displayCounterStore: isExceeded answers the check, and record marks it.
 */
package com.tencent.news.ui.pushguide.store

import com.tencent.news.utils.sp.SpUtils

object LiveForecastPushGuideSp {

    private val sp = SpUtils.displayCounterStore

    /**
     * 判断是否已经显示过直播预约提醒弹窗
     */
    fun isLiveForecastShown(): Boolean {
        return sp.isExceeded("focus_open_push_live_forecast_key")
    }

    /**
     * 标记已经显示过直播预约提醒弹窗
     */
    fun clearLiveForecast() {
        sp.record("focus_open_push_live_forecast_key")
    }
}
