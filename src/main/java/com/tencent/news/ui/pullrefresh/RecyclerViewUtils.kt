/*
 * Adds extension helpers that turn item animations off and on and that visit the holders of
 * attached child views. The JvmName sets the name of the Java facade class.
 */
@file:JvmName("RecyclerViewUtilsKt")

package com.tencent.news.ui.pullrefresh

import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.pullrefreshrecyclerview.animator.DefaultItemAnimatorEx

/**
 * 禁用View切换动画
 */
fun RecyclerViewEx?.disableItemAnimation() {
    (this?.itemAnimator as? DefaultItemAnimatorEx)?.disableAnim()
}

/**
 * 恢复View切换动画
 */
fun RecyclerViewEx?.enableItemAnimation() {
    (this?.itemAnimator as? DefaultItemAnimatorEx)?.enableAnim()
}

/**
 * 遍历可见的[RecyclerView.ViewHolder]
 */
fun RecyclerView.forEachViewHolder(action: (RecyclerView.ViewHolder) -> Unit) {
    // Only children that are currently attached are visited, in child order, and children without
    // a holder are skipped.
    for (index in 0 until childCount) {
        this.getChildAt(index).let {
            val viewHolder = getChildViewHolder(it)
            if (null != viewHolder) {
                action(viewHolder)
            }
        }
    }
}
