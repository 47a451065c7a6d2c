/*
 * Positions a TVK video view for a player presenter. applyLayout takes its size from the current
 * net video info or the view's fixed size. It uses the controller's offsets when the controller
 * handles the view state and otherwise falls back to ViewOffset's default. offsetX, offsetY and
 * offsetZ become the axis, alignment and top margin. The other helpers request layout of the
 * current display view, either directly or through AppUtil.runOnMainThread.
 */
package com.tencent.news.video

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.qnplayer.presenter.QnPlayerPresenter
import com.tencent.news.qnplayer.ui.VideoGestureListener
import com.tencent.news.qnplayer.ui.ViewOffset
import com.tencent.news.utils.AppUtil
import com.tencent.qqlive.tvkplayer.view.TVKPlayerVideoView

object VideoViewLayouts {

    @JvmStatic
    fun applyLayout(p: QnPlayerPresenter?, view: TVKPlayerVideoView?, width: Int, height: Int) {
        view ?: return
        p ?: return
        val host = p.getViewState()
        val defaultLayout = ViewOffset.ofOffsetX(host)
        val tvkPlayer = p.tvkPlayer
        val curInfo = tvkPlayer?.getCurNetVideoInfo()
        // Width and height fall back to the view's fixed size only when there is no current net
        // video info.
        val w = curInfo?.width ?: view.fixedWidth
        val h = curInfo?.height ?: view.fixedHeight
        val targetOffsets = findLayoutConfig(p.getController(), host)
            ?.findTouchTarget(view, w, h)
        val target = targetOffsets ?: defaultLayout
        view.setXYaxis(target.offsetX)
        view.setAlignment(target.offsetY)
        // The view's layout params must be MarginLayoutParams, and the inner attachable view's
        // must be FrameLayout.LayoutParams, or these casts throw.
        view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = target.offsetZ
        }
        with(view.innerAttachableView) {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                // An alignment of 1 pins the content to the top center; any other value centers it
                // both ways.
                gravity = if (target.offsetY == 1) Gravity.CENTER_HORIZONTAL or Gravity.TOP
                else Gravity.CENTER
            }
        }
    }

    @JvmStatic
    fun findLayoutConfig(g: VideoGestureListener?, host: Int): VideoGestureListener? {
        g ?: return null
        // The controller is returned only if handleKey accepts the given view state.
        return if (g.handleKey(host)) g else null
    }

    @JvmStatic
    fun postRequestLayout(view: TVKPlayerVideoView?) {
        view ?: return
        AppUtil.runOnMainThread { requestDisplayLayout(view) }
    }

    @JvmStatic
    fun requestDisplayLayout(view: TVKPlayerVideoView) {
        view.currentDisplayView.requestLayout()
    }
}
