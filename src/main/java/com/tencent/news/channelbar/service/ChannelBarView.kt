package com.tencent.news.channelbar.service

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Callers pass the view to show or hide, so one implementation can serve several bars.
 */
interface ChannelBarView : ChannelBarMarker {

    /**
     * 显示到ChannelBar
     *
     * @param tag 身份标识
     * @param animate 是否需要动画
     * @param duration 如果有动画，动画时长，默认单位ms，默认3s
     */
    fun show(
        view: View,
        tag: String,
        animate: Boolean = false,
        duration: Long = 3000L,
        callback: (() -> Unit)? = null,
    )

    /**
     * 隐藏ChannelBar
     *
     * @param animate 是否需要动画
     */
    fun hide(view: View, animate: Boolean = false)

    fun onScrolled(recyclerView: RecyclerView, dy: Int)
}
