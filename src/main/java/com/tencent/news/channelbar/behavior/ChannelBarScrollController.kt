/*
 * Moves the channel bar in response to pager events by forwarding each scroll and selection
 * callback to one of two strategies. setConfig picks the strategy: a locked config gets the smooth
 * one, which keeps the selected tab centered and follows the page offset, and anything else gets
 * the step one, which only nudges the bar when the selection nears a visible edge. Until setConfig
 * is called, the step strategy is used. The recycler, layout manager and adapter are fetched
 * through the providers on every access, so each helper tolerates null by falling back to 0 or
 * returning early.
 */
package com.tencent.news.channelbar.behavior

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.channelbar.ChannelBarAdapter
import com.tencent.news.channelbar.ChannelBarSmoothScroller
import com.tencent.news.channelbar.config.ChannelBarConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.measureTextWidth
import com.tencent.news.pullrefreshrecyclerview.layout.LinearLayoutManagerEx
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 频道栏滚动控制
 */
class ChannelBarScrollController(
    private val recyclerProvider: () -> RecyclerView?,
    private val layoutManagerProvider: () -> LinearLayoutManagerEx?,
    private val adapterProvider: () -> ChannelBarAdapter?
) {
    private var config: ChannelBarConfig? = null
    private var listener: PageSelectListener = StepPageListener()

    fun setConfig(config: ChannelBarConfig?) {
        this.config = config
        // A null config counts as not locked. Replacing the listener also drops the smooth
        // strategy's saved lastOffset.
        listener = if (config?.isLocked().isTrue) {
            SmoothPageListener()
        } else {
            StepPageListener()
        }
    }

    fun getConfig(): ChannelBarConfig? {
        return config
    }

    fun dispatchScrolled(position: Int, offset: Float) {
        listener.onScrolled(position, offset)
    }

    fun dispatchSelected(position: Int) {
        listener.onSelected(position)
    }

    private val context: Context?
        get() {
            return recyclerProvider()?.context
        }

    private val selectedIndex: Int
        get() {
            // With no adapter this is 0, so callers treat the first item as selected.
            return adapterProvider()?.findCurrentIndex() ?: 0
        }

    private val selectedView: View?
        get() {
            // This is null when the selected item is not laid out, and getCenterOffset then
            // estimates the width instead.
            return layoutManagerProvider()?.findViewByPosition(selectedIndex)
        }

    private val itemCount: Int
        get() {
            return adapterProvider()?.itemCount ?: 0
        }

    private fun getFirstVisiblePosition(): Int {
        return layoutManagerProvider()?.findFirstVisibleItemPosition() ?: 0
    }

    private fun getLastVisiblePosition(): Int {
        return layoutManagerProvider()?.findLastVisibleItemPosition() ?: 0
    }

    /**
     * 选中项保持居中，翻页滑动时跟随偏移
     */
    private inner class SmoothPageListener : PageSelectListener {
        /**
         * A value of -1 means there is no baseline yet, so the first onScrolled after a selection
         * only records its offset.
         */
        private var lastOffset = -1f

        override fun onSelected(position: Int) {
            // This centers the adapter's selected index rather than the position argument.
            layoutManagerProvider()?.smoothScrollToPositionFromTop(
                recyclerProvider(),
                selectedIndex,
                getCenterOffset(selectedView, selectedIndex),
                200
            )
            // Resetting forces the next scroll event to set a fresh baseline instead of comparing
            // against an offset from before the selection.
            lastOffset = -1f
        }

        private fun getCenterOffset(view: View?, position: Int): Int {
            // With no laid-out view, the width is estimated from the configured item width and end
            // padding plus the measured text width of the channel name. It returns 0 when the
            // items, the name or the config is missing.
            val width = view?.width ?: let {
                val context = adapterProvider()?.channelItems ?: return 0
                val itemText = context[position]?.channelName ?: return 0
                val itemConfig = config ?: return 0
                (itemConfig.itemWidth + itemConfig.paddingEnd + measureTextWidth(itemText, itemConfig.paddingStart.toFloat())).toInt()
            }

            val recycler = recyclerProvider() ?: return 0
            val recyclerOffset = ViewUtils.getScreenX(recycler)
            // This corrects for a recycler that is off screen center. With a min display of 1080,
            // a recycler at x=0 and a width of 1000: 540 - 500 = 40.
            val parentCenterX =
                (ScreenUtils.getMinDisplaySize(view?.context) / 2) - (recyclerOffset * 2 + recycler.width) / 2
            // This is the offset from the recycler's start that puts the item's middle at the
            // center. With a recycler width of 1000, an item width of 200 and a parentCenterX of
            // 40: 400 + 40 = 440.
            return (recycler.width / 2 - width / 2) + parentCenterX
        }

        override fun onScrolled(position: Int, offset: Float) {
            if (!isValidOffset(lastOffset)) {
                lastOffset = offset
                return
            }

            // If either view is not laid out, the event is skipped and lastOffset keeps its old
            // value.
            val nextLayout = layoutManagerProvider()?.findViewByPosition(position + 1) ?: return
            val currentLayout = layoutManagerProvider()?.findViewByPosition(position) ?: return

            // The scroll direction is inferred from the offset falling or rising against the
            // previous event.
            val isLeft2Right = offset < lastOffset
            val targetPosition = if (!isLeft2Right) {
                position + 1
            } else {
                position
            }
            val targetLayout =
                layoutManagerProvider()?.findViewByPosition(targetPosition) ?: return
            val pairWidth = (nextLayout.width + currentLayout.width) * 0.5f
            // Example moving forward with an offset of 0.3 and item widths of 200 and 300:
            // pairWidth is 250, so the target offset is center + 0.7 * 250 = center + 175. The
            // next tab then reaches the center as the offset nears 1.
            val targetOffset = getCenterOffset(targetLayout, targetPosition) + (if (isLeft2Right) {
                -offset
            } else {
                1 - offset
            }) * pairWidth

            layoutManagerProvider()?.scrollToPositionWithOffset(
                targetPosition,
                targetOffset.toInt()
            )
            lastOffset = offset
        }

        private fun isValidOffset(offset: Float) = offset >= 0f
    }

    /**
     * 选中项接近可见边缘时，平滑滚动露出相邻项
     */
    private inner class StepPageListener : PageSelectListener {
        override fun onSelected(position: Int) {
            adapterProvider() ?: return
            // When the selection is within one item of the first visible one, the bar scrolls to
            // the previous item to reveal it, clamped at index 0.
            if (selectedIndex <= getFirstVisiblePosition() + 1) {
                smoothScrollTo((selectedIndex - 1).coerceAtLeast(0))
                return
            }
            // Example: with the last visible item at 7 and the selection at 6, the bar scrolls to
            // 7 to reveal the neighbour.
            if (selectedIndex >= getLastVisiblePosition() - 1) {
                // Capped at the last valid index, itemCount - 1.
                smoothScrollTo((selectedIndex + 1).coerceAtMost(itemCount - 1))
            }
        }

        override fun onScrolled(position: Int, offset: Float) {
            // Ignore, nothing to do here
        }

        private fun smoothScrollTo(to: Int) {
            val layoutManager = layoutManagerProvider() ?: return
            // This throws if the recycler provider returns null while a layout manager exists.
            val scroll = ChannelBarSmoothScroller(context!!)
            scroll.computeScrollVectorForPosition(to)
            scroll.targetPosition = to
            layoutManager.startSmoothScroll(scroll)
        }
    }

    /**
     * 滑动选择处理
     */
    private interface PageSelectListener {
        fun onScrolled(position: Int, offset: Float)

        fun onSelected(position: Int)
    }

}
