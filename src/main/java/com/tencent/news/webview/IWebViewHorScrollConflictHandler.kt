package com.tencent.news.webview

import android.view.MotionEvent

/**
 * 处理WebView横向滚动冲突
 */
interface IWebViewHorScrollConflictHandler {
    /**
     * 需要填充对应原生webview的[WebView.onOverScrolled]方法
     */
    fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean)

    /**
     * 需要填充对应原生webview的[WebView.onTouchEvent]方法
     */
    fun onTouchEvent(event: MotionEvent)

    /**
     * 获取/设置启禁用状态
     */
    var enable: Boolean
}
