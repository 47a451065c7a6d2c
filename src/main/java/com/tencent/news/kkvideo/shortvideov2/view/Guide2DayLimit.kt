/*
 * Lazily reads bubbleConfig's guide2CpLimit as an Int, or 1 when any link is null.
 */
package com.tencent.news.kkvideo.shortvideov2.view

/**
 * 关注视频引导气泡的出现频率限制
 */
internal val guide2DayLimit: Int by lazy {
    CareVideoFocusLottieView.config?.bubbleConfig?.guide2CpLimit?.toInt() ?: 1
}
