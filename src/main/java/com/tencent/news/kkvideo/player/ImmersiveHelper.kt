/*
 * Wraps the shared immersive helper for player code and turns full-screen immersive state into a
 * top inset.
 */
package com.tencent.news.kkvideo.player

import android.content.Context
import com.tencent.news.utils.platform.ScreenUtils
import kotlin.jvm.JvmStatic

object ImmersiveHelper {

    /**
     * 获取沉浸式下的顶部偏移量
     */
    @JvmStatic
    fun getTopInset(context: Context?): Int {
        // The notch height applies only in full-screen immersive mode; otherwise the inset is 0.
        return if (isImmersive(context)) ScreenUtils.getNotchHeight(context) else 0
    }

    /**
     * 当前显示方式为沉浸式
     */
    @JvmStatic
    fun isImmersive(context: Context?): Boolean {
        return com.tencent.news.utils.immersive.ImmersiveHelper.isFullScreenImmersive(context)
    }
}
