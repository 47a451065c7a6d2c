package com.tencent.news.video.relate.core

import android.view.ViewGroup
import com.tencent.news.extension.hideView

/**
 * 释放相关推荐视图
 */
fun releaseView(viewHolder: RelateView?) {
    // Release takes the view out of its parent.
    viewHolder?.getView()?.hideView()
}

/**
 * 装入视图到父容器
 */
fun addToGroup(viewHolder: RelateView?, group: ViewGroup) {
    // A null holder adds nothing.
    viewHolder ?: return
    group.addView(viewHolder.getView())
}

/**
 * 从父容器移出视图
 */
fun removeFromGroup(viewHolder: RelateView?) {
    // A null holder, or a view with no parent, is left as it is.
    val view = viewHolder?.getView() ?: return
    (view.parent as? ViewGroup)?.removeView(view)
}
