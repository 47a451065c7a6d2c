/*
 * Maps loading modes to animation classes and durations, and lets any receiver set a mode; only a
 * PullRefreshRecyclerFrameLayout reacts, while other receivers, including null, are ignored.
 */
package com.tencent.news.ui.view

import android.content.Context
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout

/**
 * 按模式创建加载动画（内部使用）
 */
private fun createAnimForMode(mode: LoadingAnimMode, context: Context): LoadingAnim = when (mode) {
    LoadingAnimMode.TRANSITION -> TransitionLoadingAnim(context)
    LoadingAnimMode.NORMAL_NO_TEXT -> NormalNoTextLoadingAnim(context)
    else -> NormalLoadingAnim(context)
}

/**
 * 对外可复用的扩展：设置加载动画模式
 */
fun Any?.applyLoadingAnimMode(mode: LoadingAnimMode) {
    (this as? PullRefreshRecyclerFrameLayout)?.setLoadingAnimMode(mode)
}
/**
 * 根据模式决定动画时长
 */
private fun resolveDuration(mode: LoadingAnimMode): Long {
    return when (mode) {
        // Only TRANSITION gets a duration, 1000 ms; every other mode gets 0.
        LoadingAnimMode.TRANSITION -> 1000L
        else -> 0L
    }
}
