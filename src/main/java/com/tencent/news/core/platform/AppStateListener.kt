/*
 * Callbacks that AppStateManager invokes when the app enters foreground or background.
 */
package com.tencent.news.core.platform

/**
 * 应用内可视状态监听
 */
interface AppStateListener {
    /**
     * 可视状态变换
     */
    fun onForeground()
    fun onBackground()
}
