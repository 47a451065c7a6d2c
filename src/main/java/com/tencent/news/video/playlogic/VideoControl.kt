package com.tencent.news.video.playlogic

import com.tencent.news.kkvideo.view.VideoPageHost

/**
 * Control surface shared by list and detail playback.
 */
interface VideoControl : ViewPlayLogic {
    fun getVideoViewContainer(): VideoPageHost?

    // 静音
    var isMuted: Boolean

    /**
     * The argument is a play mode code.
     */
    fun setPlayMode(modelPlayDetail: Int)

    /**
     * 当前是否是全屏播放模式
     */
    val isFullScreen: Boolean

    /**
     * Whether the list may start videos on its own (the auto-play setting).
     */
    fun isAutoPlayEnabled(): Boolean

    /**
     * Whether the user has picked a cell to play (it plays whatever the auto-play rules say).
     */
    fun isCellSelected(): Boolean

    /**
     * Forgets that the current video was started by scrolling, so the next scroll may start one again.
     */
    fun resetScrollPlayed()

    /**
     * Brings playback back to where it was before an overlay (such as the share dialog) held it.
     */
    fun restoreState()
}
