/*
 * Declares the retry control shown on playback errors: callers set a click listener and three
 * margins, then toggle it with show and hide.
 */
package com.tencent.ilive.playererrorretrycomponent_interface

import android.view.View
import com.tencent.ilive.uicomponent.UIOuter

/**
 * 播放出错时的重试组件
 */
interface PlayerErrorRetryComponent: UIOuter {

    fun setRetryClickListener(listener: View.OnClickListener?)
    fun setMargins(trendMargin: Int, bulletScreenMargin: Int, leftMargin: Int)
    /**
     * 显示
     */
    fun show()

    /**
     * 隐藏
     */
    fun hide()
}
