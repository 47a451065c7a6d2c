/*
 * Lazily inflates a floating panel container from a view stub and shows one widget view at a time
 * inside it. showWidget inflates the container on first use, replaces any existing child with the
 * widget's view, and sizes and styles it for full-screen or inner mode. It then makes the
 * container visible and reports true to the visibility callback. hide, which a touch release on
 * the container also triggers, sets the container gone and reports false. The callback fires on
 * every call, even when the visibility did not change.
 */
package com.tencent.news.qnplayer.ui.widget

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import com.tencent.news.biz.qnplayer.PlayerLayoutIds
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.scaleWidth
import com.tencent.news.video.VideoLayoutIds

/**
 * 悬浮面板
 */
class VideoFloatPanel(stub: ViewStub) {
    private var visibilityCallback: ((Boolean) -> Unit)? = null
    var container: VideoFloatPanelContainer? = null
    var viewStub: ViewStub

    init {
        this.viewStub = stub
        // The layout must be set before inflate runs, because a ViewStub inflates only once.
        viewStub.layoutResource = PlayerLayoutIds.floatPanelLayout
    }

    fun setVisibilityCallback(l: Function1<Boolean, Unit>?) {
        this.visibilityCallback = l
    }

    fun inflateContainer() {
        // Returns early because the stub is already gone from its parent after the first inflate.
        if (container != null) return
        val view = this.viewStub.inflate() as VideoFloatPanelContainer
        view.setClickable(true)
        view.interceptCallBack = {
            this.hide()
        }
        this.container = view
    }

    fun showWidget(widget: FloatWidget, isFullScreenMode: Boolean) {
        // A widget without a view leaves the panel untouched and fires no callback.
        val widgetView = widget.getWidgetView() ?: return
        widget.getWidgetId()
        inflateContainer()
        container?.removeAllViews()
        container?.addView(widgetView)
        // This cast holds because addView without params gives the child the container's
        // FrameLayout params.
        val lp = widgetView.layoutParams as FrameLayout.LayoutParams
        if (isFullScreenMode) {
            lp.width = -1
            lp.height = -2
            lp.topMargin = 0
            lp.bottomMargin = 0
            lp.rightMargin = 0
            lp.leftMargin = 0
        } else {
            lp.width = getDimenPixels(ResourceIds.floatPanelWidth)
            lp.height = -1
            val margin = getDimenPixels(ResourceIds.floatPanelMargin)
            lp.topMargin = margin
            lp.bottomMargin = margin
            lp.rightMargin = margin
            lp.leftMargin = margin
        }
        lp.gravity = 8388693
        widgetView.setLayoutParams(lp)
        widgetView.scaleWidth()
        if (container != null && container!!.getVisibility() != View.VISIBLE) {
            container!!.setVisibility(View.VISIBLE)
        }
        if (isFullScreenMode) {
            widgetView.setBackgroundResource(ResIdsPrimary.floatPanelFullScreenBg)
        } else {
            widgetView.setBackgroundResource(VideoLayoutIds.floatPanelBg)
        }
        this.visibilityCallback?.invoke(true)
    }

    fun hide() {
        if (container != null && container!!.getVisibility() != View.GONE) {
            container!!.setVisibility(View.GONE)
        }
        this.visibilityCallback?.invoke(false)
    }

    fun bringPanelToFront(anchorView: View) {
        // Reorders nothing when the anchor is the container itself.
        if (container == anchorView) return
        container?.bringToFront()
    }
}
