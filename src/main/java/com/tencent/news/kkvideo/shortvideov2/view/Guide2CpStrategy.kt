/*
 * Builds, on first use, the day-based frequency rule for the follow-author bubble.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.utils.sp.SpUtils
import java.util.concurrent.TimeUnit

/**
 * 关注作者引导气泡出现的策略
 */
internal val guide2CpStrategy: SpUtils.DayFrequency by lazy {
    // Allows one showing per guide2CpInterval days, with both values fixed once this is first
    // read.
    SpUtils.DayFrequency(guide2CpInterval, TimeUnit.DAYS, 1)
}
