/*
 * Reads fold-screen thresholds from RDConfig lazily, once per process, with defaults 0.7 for the
 * width-height threshold and 1400 for width.
 */
@file:JvmName("WindowSizeInfoKt")

package com.tencent.news.windowsize

import com.tencent.news.config.rdelivery.RDConfig

/**
 * 折叠屏阈值
 */
fun getFoldScreenWHThreshold() = FOLD_SCREEN_W_H_THRESHOLD.value

fun getFoldScreenW() = FOLD_SCREEN_W.value


private val FOLD_SCREEN_W_H_THRESHOLD = lazy {
    RDConfig.getFloat("fold_screen_w_h_threshold", 0.7f)
}


private val FOLD_SCREEN_W = lazy {
    RDConfig.getInt("fold_screen_w", 1400)
}
