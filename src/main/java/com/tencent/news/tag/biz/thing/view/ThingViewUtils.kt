/*
 * Helpers for thing pages: one measures how much of the visible list lies above the first item of
 * a given type, and one fetches a page's first ad item.
 */
@file:JvmName("ThingViewUtils")

package com.tencent.news.tag.biz.thing.view

import com.tencent.news.arch.struct.widget.findStructPageWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.tad.business.manager.getFirstAdItem
import com.tencent.news.tag.view.NewsListWidget

/**
 * 计算首个指定 picShowType 条目之前的可见高度占全部可见高度的比例
 */
fun calcNonPicHeightRatio(listView: NewsListWidget, picShowType: Int): Float {
    var nonPicHeight = 0
    var totalHeight = 0
    var hasPic = false
    for (i in 0 until listView.childCount) {
        val view = listView.getChildAt(i)
        // Children without a BaseViewHolder are skipped and count toward neither total.
        val holder = listView.getChildViewHolder(view) as? BaseViewHolder<*> ?: continue
        val height = holder.itemView.height
        totalHeight += height
        val slide = (holder.getData2() as? NewsListItem)?.getItem()
        if (slide != null && slide.picShowType == picShowType) {
            hasPic = true
        }
        // The matching item and everything after it are left out of the top part; for example,
        // heights 100, 200 (the match) and 300 give 100/600 ≈ 0.17.
        if (!hasPic) {
            nonPicHeight += height
        }
    }
    // No match, an empty list, or a match in the first child all return 1.
    return if (nonPicHeight > 0 && totalHeight > 0) {
        nonPicHeight.toFloat() / totalHeight
    } else {
        1f
    }
}

fun getAdStreamItem(item: StructWidget?): IStreamItem? {
    return findStructPageWidget(item)?.adHolder.getFirstAdItem() as? IStreamItem
}
