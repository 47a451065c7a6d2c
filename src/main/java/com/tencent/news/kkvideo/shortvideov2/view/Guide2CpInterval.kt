/*
 * Lazily resolves the follow-author bubble interval in days, defaulting to 3 when config is
 * missing.
 */
package com.tencent.news.kkvideo.shortvideov2.view

/**
 * 关注作者引导气泡的出现间隔（天）
 */
internal val guide2CpInterval: Long by lazy {
    CareVideoFocusLottieView.config?.bubbleConfig?.guide2DayInterval ?: 3L
}
