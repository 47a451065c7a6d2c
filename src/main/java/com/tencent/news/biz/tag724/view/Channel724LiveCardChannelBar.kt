/*
 * Horizontal pager bar of live channel tabs that keeps the adapter's selected id and the on-screen
 * highlight in step with paging. Page-scroll callbacks blend selection progress between the
 * current tab and its neighbour. Explicit calls first update the adapter's selected id, then post
 * a scroll through ChannelBarScroller. When paging settles, the caller's action runs before the
 * adapter selection is synced and refreshed.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.pullrefreshrecyclerview.layout.LinearLayoutManagerEx
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager
import rx.functions.Action2

class Channel724LiveCardChannelBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RecyclerViewPager(context, attributeSet) {
    /**
     * One lazily built instance, installed in init and handed to ChannelBarScroller through a
     * supplier, so both act on the same layout manager.
     */
    private val layoutManagerEx: LinearLayoutManagerEx by lazy {
        LinearLayoutManagerEx(context).apply {
            orientation = LinearLayoutManagerEx.HORIZONTAL
        }
    }

    private val selectedBehavior: ChannelBarScroller by lazy {
        // Suppliers rather than values, so the scroller reads the current adapter each time it
        // runs, including one set after construction.
        ChannelBarScroller(
            { this@Channel724LiveCardChannelBar },
            { layoutManagerEx },
            { adapter as? LiveChannelAdapter }
        )
    }

    private val customAdapter: LiveChannelAdapter?
        get() {
            return adapter as? LiveChannelAdapter
        }

    init {
        layoutManager = layoutManagerEx
        onPageScrolled { _, direction, _, _, _, _, indexPosition, slideProgress ->
            scrollBySlide(direction, indexPosition, slideProgress)
        }

        setNeedInterceptHorizontally(true)
        setForceAllowInterceptTouchEvent(false)
    }

    /**
     * [direction] 滑动的方向，小于 0 时取前一个位置，否则取后一个位置
     * [currentPosition] 此时选择的位置
     * [slideProgress] 滑动的百分比
     */
    private fun scrollBySlide(direction: Int, currentPosition: Int, slideProgress: Float) {
        val adapter = adapter as? LiveChannelAdapter ?: return
        // Example: direction -1 at position 3 gives 2; zero or positive gives 4.
        val nextIndex = when (direction < 0) {
            true -> currentPosition - 1
            else -> currentPosition + 1
        }

        // At the first or last item the neighbour is out of range and nothing is blended; both
        // holders must also be attached.
        if (nextIndex in 0 until adapter.itemCount) {
            val current = findViewHolderForAdapterPosition(currentPosition) as? LiveChannelItemViewHolder
            val next = findViewHolderForAdapterPosition(nextIndex) as? LiveChannelItemViewHolder
            if (current != null && next != null) {
                // The same progress drives both, fading the current tab out while the next fades
                // in.
                current.applySelectionProgress(false, slideProgress)
                next.applySelectionProgress(true, slideProgress)
            }
        }
    }

    /**
     * 手动初始化时，手动校正一次位置
     */
    fun initCurrentPosition(position: Int) {
        // Only corrects when no position is set yet.
        if (getCurrentPosition() > -1) {
            return
        }
        customAdapter?.updateSelectedId(position)
        // Posted so the scroll runs after pending layout; the snap check is posted again so it
        // runs after that scroll.
        post {
            selectedBehavior.scrollTo(position, false)
            post {
                checkSnapPosition()
            }
        }
    }

    fun setActive(position: Int, smooth: Boolean) {
        // Already selected positions are skipped, avoiding a redundant scroll.
        if (customAdapter?.isSelected(position) == true) {
            return
        }
        customAdapter?.updateSelectedId(position)
        post {
            selectedBehavior.scrollTo(position, smooth)
        }
    }

    override fun onPageSelectIdle(action: Action2<Int, View>?): RecyclerViewPager {
        // Routed through the wrapper so the adapter sync is added to every idle callback.
        return onPageSelectIdleWithAction(action)
    }

    fun onPageSelectIdleWithAction(onPageSelectIdleAction: Action2<Int, View>?): Channel724LiveCardChannelBar {
        super.onPageSelectIdle { position, view ->
            onPageSelectIdleAction?.call(position, view)
            customAdapter?.apply {
                updateSelectedId(position)
                refreshSelection()
            }
        }
        return this
    }
}
