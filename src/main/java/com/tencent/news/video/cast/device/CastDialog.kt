/*
 * Contract for a cast entry point that exposes its views and device panel, checks support and
 * starts casting through suspending calls.
 */
package com.tencent.news.video.cast.device

import android.content.Context
import android.view.View

/**
 * 投屏（投电视）入口
 */
interface CastDialog {

    fun getRootView(): View

    fun getDevicePanel(): CastDevicePanel

    suspend fun isCastSupported(): Boolean

    suspend fun startCast(context: Context)

    fun onClose()

    fun dismissPanel()
}
