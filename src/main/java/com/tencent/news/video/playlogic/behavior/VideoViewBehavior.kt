/*
 * Hooks a behavior owning a TNVideoView receives on playback start and end, seeks, and size or
 * scale changes.
 */
package com.tencent.news.video.playlogic.behavior

import com.tencent.news.video.TNVideoView

interface VideoViewBehavior {
    fun onScaleChanged(defaultW: Int, defaultH: Int, scale: Float)
    fun onPlayStart()
    fun onSizeChanged(w: Int, h: Int)
    fun onSeekPosition(pos: Int, playDuration: Int)
    fun onPlayEnd()
    fun getVideoView(): TNVideoView
}
