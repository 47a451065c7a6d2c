package com.tencent.news.kkvideo.videotab

import android.view.View

/**
 * A rights view laid over the video cell: the cell's data and events, plus whether it is shown and
 * where the video and a floating panel sit.
 */
interface PipWidget : VideoTabCell {
    var isActive: Boolean

    fun getView(): View

    fun onFloatPanelShow(panelHeight: Int)

    fun onFloatPanelHide()

    fun onVideoPositionChange(x: Int, y: Int)
}
