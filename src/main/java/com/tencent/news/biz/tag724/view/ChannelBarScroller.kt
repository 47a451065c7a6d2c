/*
 * Scrolls a linear list so the item at a given position settles at an offset from the top computed
 * from the channel bar's geometry, either instantly or smoothly. The bar, layout manager and
 * adapter are supplied as lambdas and read again on every call, so a missing bar or manager makes
 * a scroll a no-op. scrollTo hands off to the PositionScroller in the private scroller field. The
 * default scroller derives the offset from the target view's width, the bar's width and the bar's
 * screen X, then calls the layout manager's FromTop scroll methods.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.view.View
import com.tencent.news.pullrefreshrecyclerview.layout.LinearLayoutManagerEx
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 控制子tab定位
 */
class ChannelBarScroller(

    var channelBarProvider: () -> Channel724LiveCardChannelBar?,
    var layoutManagerProvider: () -> LinearLayoutManagerEx?,
    var cardProvider: () -> LiveChannelAdapter?
) {

    fun scrollTo(position: Int, smooth: Boolean) {
        scroller.scrollToPosition(position, smooth)
    }

    private fun findViewAt(position: Int): View? {
        val manager = layoutManagerProvider() ?: return null
        return manager.findViewByPosition(position)
    }

    inner class DefaultPositionScroller : PositionScroller {
        override fun scrollToPosition(position: Int, smooth: Boolean) {
            val bar = channelBarProvider() ?: return
            val manager = layoutManagerProvider() ?: return
            val offset = computeOffset(findViewAt(position), bar.context)
            if (smooth) {
                manager.smoothScrollToPositionFromTop(bar, position, offset, 100)
            } else {
                manager.scrollToPositionFromTop(bar, position, offset)
            }
        }

        private fun computeOffset(view: View?, context: Context): Int {
            // Uses the laid-out target view's width, falling back to the adapter's scene value
            // when the view is not found; if both are missing, the offset is 0.
            val scene = view?.width ?: cardProvider()?.scene ?: return 0
            val bar = channelBarProvider() ?: return 0
            val itemW = bar.width
            val start = ViewUtils.getScreenX(bar)
            val total = (itemW + start * 2)

            //i 为了ChannelBar 居中
            val i = ScreenUtils.getMinDisplaySize(context) / 2 - total / 2
            // Example: min display size 1080, bar width 1000, screen X 40 gives total 1080 and i
            // 0; a 300-wide target then yields 0 + 500 - 150 = 350.
            val offset = (i + ((itemW) / 2 - scene / 2))
            return offset
        }
    }

    /**
     * Declared after the methods but initialised during construction, so scrollTo can use it.
     */
    private var scroller: PositionScroller = DefaultPositionScroller()

    interface PositionScroller {
        fun scrollToPosition(position: Int, smooth: Boolean)
    }
}
