/*
 * Describes a widget that reports whether it is playing or loading and exposes a control bar. It
 * can update its state from an item, and it can claim scroll and touch events.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import com.tencent.news.model.pojo.Item
import com.tencent.news.widget.verticalviewpager.VerticalViewPager

interface SeekableWidget {

    val isPlaying: Boolean

    val isLoading: Boolean

    val view: ControlBar

    fun updateState(item: Item?, isValidResult: (() -> Boolean)?, isFromUser: Boolean = false)

    fun onScroll(dx: Float, dy: Float): Boolean

    fun onInterceptTouch(vp: VerticalViewPager?, x: Float, y: Float): Boolean
}
