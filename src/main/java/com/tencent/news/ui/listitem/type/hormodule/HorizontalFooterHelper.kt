/*
 * Keeps the footer of a HorizontalPullLayout in step with the horizontal RecyclerView it wraps,
 * showing the footer when the list is at its right end and the current item allows pulling. The
 * init block sets the recycler as the layout's slide child, adds a scroll monitor and a
 * right-animation listener, and attaches a scroll listener that shows, updates or hides the footer
 * as the list moves. currentItem gates all of this through NewsModuleConfig.canPull, so it must be
 * set for the footer to appear. pullDistanceProvider supplies the refresh delay.
 */
package com.tencent.news.ui.listitem.type.hormodule

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.ui.read24hours.view.AnimationView
import com.tencent.news.ui.read24hours.view.HorizontalPullLayout
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.utils.platform.ScreenUtils

class HorizontalFooterHelper(
    private val pullLayout: HorizontalPullLayout,
    private val recyclerView: BaseHorizontalRecyclerView,
) {
    /**
     * Supplies the refresh delay the pull layout asks for; when this is null, the delay is 300.
     */
    var pullDistanceProvider: (() -> Int)? = null
    var currentItem: Item? = null

    /** Run once the right-pull animation completes (the pull past the last card). */
    private var onRightAnimationComplete: (() -> Int)? = null

    init {
        pullLayout.apply {
            setSlideChildView(recyclerView)
            // True when pulling is off for currentItem or the recycler can still scroll that way,
            // so the result is false only at an edge where pulling is allowed.
            setCanScrollMonitor { direction ->
                (!NewsModuleConfig.canPull(currentItem)) || recyclerView.canScrollHorizontally(direction)
            }
            setOnRightAnimaCompListener(object : HorizontalPullLayout.CircleRefreshListener {
                override fun onRefresh() {
                    // The footer state is refreshed before the callback runs, and the callback's
                    // Int result is ignored here.
                    updateFooterState()
                    onRightAnimationComplete?.invoke()
                }

                override fun getRefreshDelay(): Int {
                    return pullDistanceProvider?.invoke() ?: 300
                }
            })
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private val screenWidth = ScreenUtils.getUsableWidth()

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once scrolling settles and the list cannot move further right (direction 1), the
                // footer is shown if pulling is allowed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollHorizontally(1)) {
                    if (NewsModuleConfig.canPull(currentItem)) {
                        pullLayout.showFooterView()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastView = findLastItemView(recyclerView)
                if (!NewsModuleConfig.canPull(currentItem)) {
                    pullLayout.hideFooterView()
                    return
                }

                // A single card always gets the footer, whatever its position.
                if (recyclerView.adapter!!.itemCount == 1) {
                    pullLayout.showFooterView()
                } else {
                    if (!pullLayout.isFooterShowing) {
                        pullLayout.showFooterView()
                    }
                    // With more than one card, the footer stays only when the last card is laid
                    // out and the gap to its right exceeds AnimationView.INIT_WIDTH. For example,
                    // a screen width of 1080 and a right edge of 900 give a gap of 180.
                    if (lastView != null && screenWidth - lastView.right > AnimationView.INIT_WIDTH) {
                        pullLayout.updateFooterView(0f)
                    } else {
                        pullLayout.hideFooterView()
                    }
                }
            }

            private fun findLastItemView(recyclerView: RecyclerView): View? {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val count = recyclerView.adapter?.itemCount ?: return null
                // Null when the last adapter position has no laid-out view, for example after it
                // scrolls off, and the footer is then hidden above.
                return layoutManager?.findViewByPosition(count - 1)
            }
        })
    }

    /**
     * Shows the footer when the recycler cannot scroll further right and hides it otherwise,
     * changing it only when its current state differs.
     */
    private fun updateFooterState() {
        val showing = pullLayout.isFooterShowing
        if (!recyclerView.canScrollHorizontally(1)) {
            if (!showing) {
                pullLayout.showFooterView()
            }
        } else {
            if (showing) {
                pullLayout.hideFooterView()
            }
        }
    }

    /**
     * Sets what runs when the right-pull animation completes; the listener's result is the delay
     * it asks for, in ms.
     */
    fun setOnRightAnimationCompleteListener(listener: () -> Int) {
        onRightAnimationComplete = listener
    }
}
