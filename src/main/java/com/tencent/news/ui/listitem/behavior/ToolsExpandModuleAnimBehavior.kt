/*
 * Cycles an entry animation over the visible RecyclerView rows whose holders implement
 * ItemAnimationState and are running, starting one holder at a time in round-robin order.
 * updateItem is the entry point: it stops any loop, then resumes with the same holders if the
 * module ids are unchanged. Otherwise it resets and posts startAnim to the next message loop.
 * startAnim collects holders and posts the first switch after the delay, and each switch starts
 * the next holder and schedules the one after it. animPosted blocks a second chain until stopAnim
 * clears it.
 */
package com.tencent.news.ui.listitem.behavior

import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.model.pojo.Item
import com.tencent.news.task.entry.TaskBridge

/**
 * desc : 工具展开菜单，入口动画效果实现封装
 */
class ToolsExpandModuleAnimBehavior(private val recyclerView: RecyclerView) {
    private var animItem: Item? = null

    /**
     * animPosted是否开始任务
     *
     * animHolders保存 recyclerList 可见子view状态
     *
     * currentIndex 当前展示动画的下标
     */
    private var animPosted = false
    private var currentIndex = -1
    private val animHolders = mutableListOf<ItemAnimationState>()
    private val switchRunnable = Runnable { switchToNext() }
    /**
     * startRunnable is posted on the RecyclerView, so it is removed through
     * recyclerView.removeCallbacks. switchRunnable instead goes through TaskBridge.dispatcher.
     */
    private val startRunnable = Runnable { startAnim() }

    private fun switchToNext() {
        // Wraps to 0 after the last holder, so with 3 holders the order is 0,1,2,0. The first call
        // picks 0 because currentIndex starts at -1. Callers check that the list is non-empty
        // first.
        val nextIndex = if (currentIndex + 1 < animHolders.size) {
            currentIndex + 1
        } else {
            0
        }
        animHolders[nextIndex].start()
        currentIndex = nextIndex
        scheduleNext()
    }

    // 暂停动画
    fun pauseAnim() {
        stopAnim()
    }

    // 停止动画
    private fun stopAnim() {
        animPosted = false
        animHolders.forEach {
            it.stop()
        }
        // Holders and currentIndex are kept, so resumeAnim continues from the next holder.
        TaskBridge.dispatcher.removeCallbacks(switchRunnable)
    }

    // 开始动画
    fun startAnim() {
        // Holders are appended, not replaced; updateItem empties the list via resetAnim before
        // posting this.
        collectVisibleHolders()
        if (isHoldersEmpty()) return
        startAnimIfIdle()
    }

    /**
     * 获取 recyclerView 可见 动画为开启项
     */
    private fun collectVisibleHolders() {
        val count = recyclerView.childCount
        if (count <= 0) return
        for (i in 0 until count) {
            val childView = recyclerView.getChildAt(i)
            if (childView != null) {
                val holder = recyclerView.getChildViewHolder(childView)
                if (holder is ItemAnimationState && holder.isRunning()) {
                    animHolders.add(holder)
                }
            }
        }
    }

    // 切换动画
    fun updateItem(item: Item, isAttachedToWindow: Boolean) {
        // 切换item前暂停轮播
        stopAnim()
        // 不展示时重置动画
        if (!isAttachedToWindow) {
            // Cancels a pending start so a detached module does not begin animating.
            recyclerView.removeCallbacks(startRunnable)
            resetAnim()
            return
        }
        // 模块内容未变，恢复动画
        if (needResumeAnim(item)) {
            resumeAnim()
            return
        }
        // item已变更，重置后重新开始
        resetAnim()
        animItem = item
        // 延后到下一次消息循环再开始动画
        recyclerView.removeCallbacks(startRunnable)
        // A zero delay still defers collection until the current bind has returned.
        recyclerView.postDelayed(
            startRunnable,
            0
        )
    }

    private fun needResumeAnim(item: Item): Boolean {
        val animItem = animItem ?: return false
        // Ids are joined with the default ", " separator; ids a,b give "a, b". A module without
        // ids gives "" and never counts as unchanged.
        val newId = item.moduleItemList.orEmpty().filterNotNull().joinToString { it.id }
        val oldId = animItem.moduleItemList.orEmpty().filterNotNull().joinToString { it.id }
        return !oldId.isNullOrEmpty() && oldId == newId
    }

    // 当前动画结束后切换到下一个
    private fun scheduleNext() {
        // Each later switch waits the initial delay plus the default duration.
        TaskBridge.dispatcher.postDelayed(
            switchRunnable,
            AnimationDurations.getAnimDelayDuration() + AnimationDurations.getDefaultDuration()
        )
    }

    private fun isHoldersEmpty(): Boolean {
        return animHolders.isEmpty()
    }

    // 重置所有动画信息
    private fun resetAnim() {
        currentIndex = -1
        animItem = null
        animHolders.forEach {
            it.reset()
        }
        animHolders.clear()
    }

    // VH 可见，item不变，重新开始动画
    fun resumeAnim() {
        if (isHoldersEmpty()) return
        startAnimIfIdle()
    }

    private fun startAnimIfIdle() {
        // animPosted stays true for the whole loop, so repeated startAnim or resumeAnim calls do
        // not post a second chain.
        if (animPosted) return
        postAnim()
    }

    // 当前处于静置状态，下次触发动画(animDelayDuration)
    private fun postAnim() {
        animPosted = true
        TaskBridge.dispatcher.postDelayed(switchRunnable, AnimationDurations.getAnimDelayDuration())
    }
}
