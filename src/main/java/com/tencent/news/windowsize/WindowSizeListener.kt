/*
 * Declares the callback that WindowSizeDispatcher invokes with each WindowSizeInfo.
 */
package com.tencent.news.windowsize

interface WindowSizeListener {
    //接收窗口变化事件
    fun onWindowSizeChanged(windowSizeInfo: WindowSizeInfo)
}
