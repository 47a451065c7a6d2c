/*
 * Lazily picks the follow-author bubble text once, then reuses it.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.config.rdelivery.RDConfig

/**
 * 关注作者引导气泡的文本
 */
internal val guide2Text: String by lazy {
    // Bubble config text wins; otherwise the remote guide2Text value, then the built-in default.
    CareVideoFocusLottieView.config?.bubbleConfig?.guide2Text ?: RDConfig.getString("guide2Text", "喜欢内容？关注作者看更多")
}
