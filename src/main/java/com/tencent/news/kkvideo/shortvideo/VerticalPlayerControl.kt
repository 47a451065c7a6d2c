/*
 * Declares the vertical page's player control, which registers widgets and resumes play once
 * dragging ends.
 */
package com.tencent.news.kkvideo.shortvideo

import com.tencent.news.qnplayer.ui.WidgetRegistrar

interface VerticalPlayerControl : WidgetRegistrar {
    // 拖拽结束后调用的接口
    fun playAfterSeek()
}
