/*
 * Builds the display counter for personal recommend tips, allowing one display within a remotely
 * configured interval.
 */
package com.tencent.news.visitor.tips

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.sp.SpUtils

/**
 * 在配置的时间间隔内，至多展示 1 次
 */
fun getDefaultConfig(): SpUtils.DisplayCounterStore {
    return SpUtils.DayFrequency(getShowInterval(), 1)
}

fun getShowInterval(): Long {
    return RDConfig.getNumber("show_open_personal_recommend_tips_interval", 604800).toLong()
}

fun getRecommendConfig(): SpUtils.DisplayCounterStore {
    return getDefaultConfig()
}

/**
 * Each call builds a fresh counter and records under the new-tip key.
 */
fun markNewTipShown() {
    getDefaultConfig().record("show_open_personal_recommend_tips_new")
}
