/*
 * Drives automatic page turning for a ViewPager2. active() records the adapter's item count and
 * the current page, and only arms the scroller when there is at least one item. resume() schedules
 * run() after intervalMs. Each run() moves to the next page, wrapping back to the first, and then
 * schedules itself again.
 */
package com.tencent.news.common.view

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tencent.news.extension.postDelayed
import com.tencent.news.extension.SchedulerDispatch.postToEntryQueue
import com.tencent.news.pullrefreshrecyclerview.layout.LinearSmoothScrollerEx

class PagerAutoScroller(
    private val pager: ViewPager2,
    private val intervalMs: Long,
    private val smoothScrollDuration: Int
) : MovableStateCallback, Runnable {
    // 轮播的页数, active时取adapter的item数量
    private var pageCount = Int.MAX_VALUE
    private var currentIndex = 0
    private var isRunning = false
    override fun active() {
        cancel()
        isRunning = false
        val adapter = pager.adapter ?: return
        val itemCount = adapter.itemCount
        // Returning here leaves isRunning false, so resume() does nothing. pageCount therefore
        // never becomes zero, which keeps the modulo in run() valid.
        if (itemCount <= 0) return
        pageCount = itemCount
        currentIndex = pager.currentItem
        isRunning = true
    }
    override fun cancel() {
        postToEntryQueue(this)
    }
    override fun resume() {
        // Does nothing until active() has succeeded.
        if (!isRunning) return
        postToEntryQueue(this)
        postDelayed(this, intervalMs)
    }
    override fun run() {
        // For example, with pageCount 3 and currentIndex 2, the target is (2 + 1) % 3 = 0, so the
        // carousel wraps to the first page.
        val targetIndex = (currentIndex + 1) % pageCount
        scrollToPage(targetIndex)
        currentIndex = targetIndex
        postDelayed(this, intervalMs)
    }
    private fun scrollToPage(targetIndex: Int) {
        pager.setCurrentItem(targetIndex, true)
        // 用指定时长的平滑滚动替代默认的切换动画
        if (smoothScrollDuration <= 0) return
        // The custom-duration scroll only runs when the pager's first child is a RecyclerView with
        // a layout manager. Otherwise only the setCurrentItem animation applies.
        val child = pager.getChildAt(0)
        if (child !is RecyclerView) return
        val layoutManager = child.layoutManager ?: return
        val scroller = LinearSmoothScrollerEx(pager.context)
        scroller.targetPosition = targetIndex
        scroller.setDuration(smoothScrollDuration)
        layoutManager.startSmoothScroll(scroller)
    }
}
