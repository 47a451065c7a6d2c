/*
 * Lazily reads bubbleConfig's guide2DayLimit, widened to Long, or 3 when any link is null.
 */
package com.tencent.news.kkvideo.shortvideov2.view

/**
 * 关注视频引导气泡的出现间隔（天）
 */
internal val guide2DayInterval: Long by lazy {
    CareVideoFocusLottieView.config?.bubbleConfig?.guide2DayLimit?.toLong() ?: 3L
}
