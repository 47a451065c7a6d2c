/*
 * Texture-view counterpart of the surface wrapper, built on TNTextureView so it also reports
 * window attach and detach.
 */
package com.tencent.news.qnplayer.tvk.wrapper

import android.content.Context
import android.util.AttributeSet

import com.tencent.qqlive.tvkplayer.view.subview.a_2

class TvkTextureViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TNTextureView(context, attrs, defStyleAttr) {

    private val recorder = TvkDisplayViewTracker.createMonitor(this)

    override fun setViewCallBack(callBack: a_2.a_3?) {
        // Only non-null callbacks get wrapped, all sharing this view's monitor.
        super.setViewCallBack(callBack?.let { MonitoredSurfaceCallback(it, recorder) })
    }
}
