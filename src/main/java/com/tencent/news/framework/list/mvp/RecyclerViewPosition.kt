/*
 * Scans a RecyclerView's attached children from last to first for one visible enough and reports
 * its adapter position.
 */
package com.tencent.news.framework.list.mvp

import androidx.recyclerview.widget.RecyclerView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.getVisibleAreaPercent

/**
 * 从 recyclerView 最后一个子 view 往前，找到第一个可见面积占比超过 [visibleAreaPercent] 的 [RecyclerView.ViewHolder] 所在位置
 * @param visibleAreaPercent 可见面积占比的阈值
 *
 * @return 返回 [RecyclerView.LayoutParams.getBindingAdapterPosition]，如果没有找到返回 -1
 */
fun findAdapterPositionAfter(recyclerView: RecyclerView, visibleAreaPercent: Int): Int {
    val redirector = PatchRedirectCenter.getRedirector(26109, 1)
    if (redirector != null) {
        return redirector.redirect(
            /* redirectCode = */ 1,
            /* recyclerView = */ recyclerView,
            /* visibleAreaPercent = */ visibleAreaPercent
        ) as Int
    } else {
        // Only attached children are checked, in reverse child order, and the comparison is
        // strict, so a child exactly at the threshold is passed over. Example: children at 30, 80
        // and 100 percent with threshold 50 give the third child's position.
        for (idx in recyclerView.childCount - 1 downTo 0) {
            val v = recyclerView.getChildAt(idx)
            if (v.getVisibleAreaPercent() > visibleAreaPercent) {
                // The cast expects RecyclerView.LayoutParams on each child; the returned position
                // can itself be -1 (RecyclerView.NO_POSITION) if the holder is not bound.
                val lp = v.layoutParams as RecyclerView.LayoutParams
                return lp.getBindingAdapterPosition()
            }
        }
        // Reached when there are no children or none clears the threshold.
        return -1
    }
}
