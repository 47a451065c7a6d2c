/*
 * Player that a float card embeds, with lifecycle hooks, its view and a video source setter.
 */
package com.tencent.news.newsdetail.render.content.nativ.api

import android.view.View

interface NativeFloatPlayer {
    fun onDestroy()
    fun onShow()
    fun onHide()
    fun getView(): View?
    fun setVideoSrc(src: String)
}
