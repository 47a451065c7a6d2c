/*
 * Computes video page layout sizes from an anchor view: usable content height, bottom inset,
 * screen width, and the top offset that leaves room for a full-width 16:9 video. Both the content
 * height and the video offset subtract the status bar, which counts as zero when the display
 * config enables an immersive status bar.
 */
package com.tencent.news.kkvideo.shortvideov2.transition

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.extension.toPositveOrNull
import com.tencent.news.kkvideo.shortvideo.display.CareVideoDisplayConfigRepo
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.windowsize.WindowSizeUtils

/**
 * 提供页面通用的布局计算能力：
 * 1. 内容区域高度（视图测量高度或屏幕高度，扣除状态栏）
 * 2. 底部边距推算
 * 3. 视频顶部偏移
 */
object VideoPageLayoutHelper {

    /**
     * 内容区域高度 = 当前视图测量高度（无则取屏幕高度）- 状态栏高度。
     */
    fun getContentHeight(anchorView: View): Int {
        val anchoredHeight = anchorView.measuredHeight.toPositveOrNull()

        // When toPositveOrNull yields null, the window's screen height replaces the measured
        // height.
        val rawHeight = anchoredHeight ?: WindowSizeUtils.getScreenHeight(anchorView.context)
        return rawHeight - getStatusBarHeight(anchorView.context)
    }

    /**
     * 底部边距：优先读取 LayoutParams 中设置的 bottomMargin，否则退回 View 自身 paddingBottom。
     */
    fun getBottomMargin(anchorView: View): Int {
        val margin = (anchorView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        return margin.toPositveOrNull() ?: anchorView.paddingBottom
    }

    /**
     * 屏幕宽度。
     */
    fun getScreenWidth(anchorView: View): Int = WindowSizeUtils.getScreenWidth(anchorView.context)

    /**
     * 计算视频顶部偏移：内容高度 - 屏宽 * 9:16。
     */
    fun getVideoTopOffset(anchorView: View): Int {
        val screenWidth = WindowSizeUtils.getScreenWidth(anchorView.context)
        // For example, a content height of 2000 and a screen width of 1080 give 2000 - 607.5 =
        // 1392.5, which is truncated to 1392.
        return (getContentHeight(anchorView) - screenWidth * 0.5625F).toInt()
    }

    /**
     * 获取状态栏高度，开启沉浸式状态栏时返回 0。
     */
    fun getStatusBarHeight(context: Context):Int{
        return if (CareVideoDisplayConfigRepo.displayConfig.immersiveStatusBar){
            0
        }else{
            ScreenUtils.getStatusBarHeight(context)
        }
    }

}
