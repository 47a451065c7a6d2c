/*
 * Combines the interval and limit values into the follow-video bubble's frequency rule.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.utils.sp.SpUtils
import java.util.concurrent.TimeUnit

/**
 * 关注视频引导气泡出现的策略
 */
internal val guide2DayStrategy: SpUtils.DayFrequency by lazy {
    // Both inputs are lazy, so config changes after first use have no effect here.
    SpUtils.DayFrequency(guide2DayInterval, TimeUnit.DAYS, guide2DayLimit)
}
