/*
 * Frequency control for the bottom-float ad slot. While limitActive is set, shouldSkip refuses
 * fetches and counts each refusal. Once the count reaches the configured limit, both flags are
 * cleared and the fetch proceeds.
 */
package com.tencent.news.core.tads.detail

import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.core.tads.trace.DetailLogger

/**
 * 底浮广告 正文下广告位
 * 广告频控
 */
internal object AdArticleBottomFloatFrequency {

    /** 频控活跃 */
    private var limitActive = false

    /** 计数 */
    private var displayCount = 0

    /** 频控限制次数 */
    private val countLimit by lazy {
        // 广告频次控制，默认3次
        AppConfig.getLong("ad_loid93_frequency_count", 3L)
    }

    /**
     * 判断是否跳过本次拉取
     * @return true-跳过，false-去拉取
     */
    fun shouldSkip(): Boolean {
        if (!limitActive) return false

        // With a limit of 3, calls at counts 0, 1 and 2 skip; the fourth call resets and returns
        // false.
        if (displayCount >= countLimit) {
            displayCount = 0
            limitActive = false
            return false
        }
        DetailLogger.debug(
            content = "【底浮广告】受频控限制 $displayCount/$countLimit，本次不拉取"
        )
        displayCount++
        return true
    }
}
