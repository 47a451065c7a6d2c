/*
 * Contract between the player and a seek toast: report progress while dragging, end with stop or
 * dismiss, and query visibility and direction.
 */
package com.tencent.news.video.view.ToastView

interface ToastControl {
    /**
     * 播放进度改变时，进行相关的UI改变
     */
    fun updateProgress(currentTime: Long, totalTime: Long)

    /**
     * 拖动结束
     */
    fun stop()

    /**
     * 立即隐藏
     */
    fun dismiss()

    /**
     * 当前是否正在显示
     */
    val isShown: Boolean

    /**
     * 当前是否为快进状态
     */
    val isPlayingForward: Boolean

    /**
     * 是否为全屏状态
     */
    fun setFullScreen(flag: Boolean)
}
