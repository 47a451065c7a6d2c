/*
 * Measures screen width and height from the unwrapped context's display metrics, and falls back to
 * ScreenUtils when there is no context or no metrics. The listener helpers register on, or remove
 * from, the dispatcher of a context that unwraps to a WindowSizeOwner. The public size getters
 * throw on a null context in debug mode and return fallback values otherwise. The WindowSizeUtils
 * object re-exports each function as a JVM static for callers that name the class.
 */
package com.tencent.news.windowsize

import android.content.Context

import com.tencent.news.base.unwrapContext
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.platform.ScreenUtils2

import kotlin.math.min

/**
 * Does nothing when the context is null or its unwrapped form is not a WindowSizeOwner.
 */
fun addWindowSizeListener(context: Context?, listener: WindowSizeListener) {
    (context?.let { unwrapContext(it) } as? WindowSizeOwner)?.windowSizeChangedDispatcher?.addListener(listener)
}

/**
 * Returns the usable height for a null context or for missing resources or display metrics.
 */
private fun getScreenHeightPixels(context: Context?): Int {
    if (context == null) return ScreenUtils.getUsableHeight()
    return context.resources?.displayMetrics?.heightPixels ?: ScreenUtils.getUsableHeight()
}

private fun getScreenWidthPixels(context: Context?): Int {
    if (context == null) return ScreenUtils.getUsableWidth()
    // With metrics missing, width falls back to ScreenUtils.getMinDisplaySize, unlike the height
    // path, which uses the usable height.
    return context.resources?.displayMetrics?.widthPixels ?: ScreenUtils.getMinDisplaySize(context)
}

/**
 * Measures both sides through the public getters, so a null context throws in debug mode; e.g.
 * 1080 x 2400 gives 1080.
 */
fun getMinScreenSide(context: Context?): Int {
    return min(getScreenWidth(context), getScreenHeight(context))
}

/**
 * 获取窗口高度
 */
fun getScreenHeight(context: Context?): Int {
    // Debug builds fail fast on a null context; other builds return ScreenUtils' usable height
    // instead.
    if (context == null) {
        if (AppUtil.isDebugMode()) {
            throw NullPointerException("context is null")
        } else {
            return ScreenUtils.getUsableHeight()
        }
    }
    return getScreenHeightPixels(unwrapContext(context))
}

/**
 * 屏幕高宽比
 */
fun getScreenRatio(context: Context?): Float {
    if (context == null) {
        if (AppUtil.isDebugMode()) {
            throw NullPointerException("context is null")
        } else {
            // This fallback divides ScreenUtils2 sizes rather than the usable sizes that the other
            // getters return.
            return ScreenUtils2.getScreenHeight() / ScreenUtils2.getScreenWidth().toFloat()
        }
    }
    // Height over width, e.g. 2400 / 1080 ≈ 2.22; float division by a zero width yields Infinity
    // or NaN and does not throw.
    return getScreenHeight(context) / getScreenWidth(context).toFloat()
}


/**
 * Width over height, e.g. 1080 / 2400 = 0.45; a null context throws in debug mode because
 * getScreenRatio does.
 */
fun getInverseScreenRatio(context: Context?): Float = 1 / getScreenRatio(context)

/**
 * 获取窗口宽度
 */
fun getScreenWidth(context: Context?): Int {
    if (context == null) {
        if (AppUtil.isDebugMode()) {
            throw NullPointerException("context is null")
        } else {
            return ScreenUtils.getUsableWidth()
        }
    }
    return getScreenWidthPixels(unwrapContext(context))
}

fun getStatusBarHeight(context: Context): Int {
    return ScreenUtils.getStatusBarHeight(context)
}

/**
 * Mirrors addWindowSizeListener: a null context, or one that is not a WindowSizeOwner, is ignored.
 */
fun removeWindowSizeListener(context: Context?, listener: WindowSizeListener) {
    (context?.let { unwrapContext(it) } as? WindowSizeOwner)?.windowSizeChangedDispatcher?.removeListener(listener)
}

/**
 * The functions above under one name, for callers that name the class.
 */
object WindowSizeUtils {

    @JvmStatic
    fun addWindowSizeListener(context: Context?, listener: WindowSizeListener) =
        com.tencent.news.windowsize.addWindowSizeListener(context, listener)

    @JvmStatic
    fun removeWindowSizeListener(context: Context?, listener: WindowSizeListener) =
        com.tencent.news.windowsize.removeWindowSizeListener(context, listener)

    @JvmStatic
    fun getMinScreenSide(context: Context?): Int = com.tencent.news.windowsize.getMinScreenSide(context)

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = com.tencent.news.windowsize.getScreenHeight(context)

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = com.tencent.news.windowsize.getScreenWidth(context)

    @JvmStatic
    fun getScreenRatio(context: Context?): Float = com.tencent.news.windowsize.getScreenRatio(context)

    @JvmStatic
    fun getInverseScreenRatio(context: Context?): Float = com.tencent.news.windowsize.getInverseScreenRatio(context)

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = com.tencent.news.windowsize.getStatusBarHeight(context)
}
