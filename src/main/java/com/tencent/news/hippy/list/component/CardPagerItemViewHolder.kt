/*
 * Inflates a layout into the given parent without attaching it, and exposes a FrameLayout inside
 * that layout as the container for one dynamically added child. The pager content is found by a
 * depth-first search that starts at the container's first child and stops at the first QNViewGroup
 * whose qnInfo has pagerContent equal to 1. updateItemData passes an index to that first child
 * only when it is a QNCardPagerItem.
 */
package com.tencent.news.hippy.list.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.hippy.framework.view.QNViewGroup
import com.tencent.news.hippy.list.HippyListLayouts
import com.tencent.news.hippy.list.HippyListViewIds
import com.tencent.news.hippy.list.getInt
import com.tencent.news.utils.view.ViewUtils

/**
 * 卡片分页中单个条目的视图持有者
 */
class CardPagerItemViewHolder(parent: ViewGroup) {
    val rootView: View by lazy { LayoutInflater.from(parent.context).inflate(HippyListLayouts.hippyListFragmentLayout, parent, false) }
    val debugText: TextView by lazy { rootView.findViewById(HippyListViewIds.debugText) }

    // 子节点动态添加的容器
    val containerView by lazy { rootView.findViewById<FrameLayout>(HippyListViewIds.container) }

    /**
     * Reading rootView here forces inflation when the holder is built and stores the holder as the
     * root's tag, so code holding only the view can get back to this holder.
     */
    init {
        rootView.tag = this
    }

    /**
     * 动态添加的child View
     */
    fun addChildView(child: View) {
        ViewUtils.addViewSafely(containerView, child)
    }

    fun removeFrom(parent: ViewGroup) {
        parent.removeView(rootView)
    }

    /**
     * 递归遍历View树，查找「pagerContent」属性节点
     */
    fun findPagerContentView(child: View): View? {
        // 找到pagerContent的child
        if (child is QNViewGroup && child.qnInfo?.getInt("pagerContent") == 1) {
            return child
        }
        // The search is pre-order, so the first match in child order wins; a leaf view that does
        // not match gives null.
        if (child is ViewGroup) {
            for (i in 0 until child.childCount) {
                val view = child.getChildAt(i)
                val pagerContentChild = findPagerContentView(view)
                if (pagerContentChild != null) {
                    return pagerContentChild
                }
            }
        }
        return null
    }

    /**
     * This is null when the container is empty, and only the child at index 0 is ever looked at.
     */
    fun getContainerChild(): View? = containerView.getChildAt(0)
    fun pagerContent() :View? {
        val child = getContainerChild()
        return child?.let { findPagerContentView(it)}
    }

    fun setItemIndex(itemIndex: Int) {
    }

    fun updateItemData(index: Int) {
        // If the container is empty or its first child is not a QNCardPagerItem, the safe cast
        // gives null and nothing is updated.
        val child = getContainerChild() as? QNCardPagerItem
        child?.updateData(index)
    }
}
