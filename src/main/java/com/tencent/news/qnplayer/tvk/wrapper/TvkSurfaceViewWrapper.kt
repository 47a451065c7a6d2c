/*
 * Adds a surface view that wraps each non-null view callback in MonitoredSurfaceCallback, using a
 * monitor created for this view by TvkDisplayViewTracker.
 */
package com.tencent.news.qnplayer.tvk.wrapper

import android.annotation.SuppressLint
import android.content.Context

import com.tencent.qqlive.tvkplayer.view.subview.TVKSurfaceView
import com.tencent.qqlive.tvkplayer.view.subview.a_2

@SuppressLint("ViewConstructor")
class TvkSurfaceViewWrapper(
    context: Context?,
    isZOrderOnTop: Boolean,
    isZOrderMediaOverlay: Boolean
) : TVKSurfaceView(
    context, isZOrderOnTop, isZOrderMediaOverlay
) {
    /**
     * Made once during construction and shared by every callback set afterwards.
     */
    private val recorder = TvkDisplayViewTracker.createMonitor(this)

    override fun setViewCallBack(callBack: a_2.a_3?) {
        // A null callback passes through unwrapped.
        super.setViewCallBack(callBack?.let { MonitoredSurfaceCallback(it, recorder) })
    }
}
