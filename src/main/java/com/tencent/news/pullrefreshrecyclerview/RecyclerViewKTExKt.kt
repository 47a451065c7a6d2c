/*
 * Pull-refresh list helpers: a footer bottom check, toggling DefaultItemAnimatorEx animations, and
 * a fill-from-top test.
 */
@file:JvmName("RecyclerViewKTExKt")

package com.tencent.news.pullrefreshrecyclerview

import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.pullrefreshrecyclerview.animator.DefaultItemAnimatorEx
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView

/**
 * True with a footer and no children, or when the last child is the load/retry bar whose bottom
 * fits within the view; otherwise false.
 */
fun AbsPullRefreshRecyclerView.checkIfLastViewBottom(): Boolean {
    if (isHasFooter) {
        val count = childCount
        if (count == 0) {
            return true
        }
        val lastChildView = getChildAt(count - 1)
        if (isPullLoadAndRetryBar(lastChildView)) {
            return lastChildView.bottom <= height
        }
    }
    return false
}

fun RecyclerViewEx.enableAnim() {
    (itemAnimator as? DefaultItemAnimatorEx)?.enableAnim()
}

fun RecyclerViewEx.disableAnim() {
    (itemAnimator as? DefaultItemAnimatorEx)?.disableAnim()
}

fun RecyclerView.fillFromTop(): Boolean {
    // No focus, or a focused holder at position 0 or unknown (-1), counts as top.
    return if (null == focusedChild) {
        true
    } else {
        (getChildViewHolder(focusedChild)?.layoutPosition ?: -1) <= 0
    }
}
