/*
 * Reads the bubble title and duration from config, falling back to built-in defaults when no row
 * is loaded.
 */
package com.tencent.news.kkvideo.utils

fun getBubbleTitle(): String {
    return CareNegativeBubbleConfig.getConfigData()?.title ?: "不喜欢此视频? \n点击选择不感兴趣，减少同类推荐"
}

fun getBubbleDuration(): Long {
    return CareNegativeBubbleConfig.getConfigData()?.duration ?: 4L
}
