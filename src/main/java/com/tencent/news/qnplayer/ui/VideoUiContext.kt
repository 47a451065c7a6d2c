/*
 * Read-only view of the player's screen mode, orientation, size, config and parameters, plus a
 * sink for UI events and access to the widget registry.
 */
package com.tencent.news.qnplayer.ui

import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.video.ui.event.VideoUiEvent
import com.tencent.news.video.view.viewconfig.VideoViewConfig

/**
 * 视频播放器状态.
 */
interface VideoUiContext {

    fun isFullscreen(): Boolean

    fun isVertical(): Boolean

    fun getViewConfig(): VideoViewConfig?

    fun getWidth(): Int

    fun getHeight(): Int

    fun getParams(): VideoParams?

    fun postEvent(event: VideoUiEvent)

    fun getWidgetRegistry(): WidgetRegistry?
}
