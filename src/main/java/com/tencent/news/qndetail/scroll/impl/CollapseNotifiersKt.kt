package com.tencent.news.qndetail.scroll.impl

import android.view.View

/**
 * 若 view 实现了 [ScrollPercentListener]，通知其滚动百分比的变化
 */
internal fun View?.notifyScrollPercent(
    currentScrollOffset: Int,
    scrollPercent: Float
) {
    (this as? ScrollPercentListener)?.onScrollPercentChange(currentScrollOffset, scrollPercent)
}

/**
 * 若 view 实现了 [CollapseStateListener]，通知其折叠状态的变化
 */
internal fun View?.notifyCollapseState(collapsed: Boolean) {
    (this as? CollapseStateListener)?.onCollapseStateChange(collapsed)
}
