/*
 * Hosts a video player on a Hippy page and holds the article id and stop percentage set from
 * props. Play, stop and detail-navigation requests are forwarded to VideoControllerDispatcher with
 * this container. Window attach and detach are reported to HippyCellDispatcher only after the
 * superclass has handled them.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.news.hippy.ui.cell.HippyCellDispatcher
import com.tencent.news.hippy.ui.view.video.BaseQNVideoContainer
import com.tencent.news.hippy.ui.view.video.controller.VideoControllerDispatcher
import com.tencent.news.widget.nb.view.SmallVideoVideoContainer

/**
 * 视频套件容器
 */
@Suppress("DEPRECATION")
open class QNVideoContainer(context: Context) : BaseQNVideoContainer(context) {

    var player: SmallVideoVideoContainer? = null

    /*
     * 当前ArticleId
     */
    var articleId: String? = null

    /**
     * Starts at 0 here, while the controller declares 0.5 as the default for the stopPercent prop.
     */
    var stopPercent: Float = 0f

    open fun gotoDetail(array: HippyArray?) {
        VideoControllerDispatcher.play(this, array)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        HippyCellDispatcher.dispatchAttachedToParent(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        HippyCellDispatcher.dispatchDetachedFromParent(this)
    }

    open fun play(array: HippyArray?) {
        // A layout pass is requested before the dispatcher binds the player with the given
        // arguments.
        requestLayout()
        VideoControllerDispatcher.bind(this, array)
    }

    open fun stop() {
        VideoControllerDispatcher.release(this)
    }
}
