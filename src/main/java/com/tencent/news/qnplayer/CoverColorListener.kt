/*
 * Single-method listener that receives two flags: isDark and isAnimatorRun.
 */
package com.tencent.news.qnplayer

/**
 * 自定义的监听缓存封面图片状态的接口
 */
fun interface CoverColorListener {
    fun setCoverImageDarkColor(isDark: Boolean, isAnimatorRun: Boolean)
}
