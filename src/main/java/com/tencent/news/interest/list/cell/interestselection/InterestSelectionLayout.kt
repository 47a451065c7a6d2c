/*
 * Holds the pixel dimensions for the interest-selection grid, read from resources once when these
 * top-level values are initialised. calcTotalHeight sizes the grid for a list of keywords, and
 * fillInterestItems loads the adapter with one item per keyword. updateSpanCount keeps the spacing
 * decoration and the grid layout manager on the same column count.
 */
package com.tencent.news.interest.list.cell.interestselection

import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.model.pojo.Keywords
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.utils.view.DimenUtils

private var topPadding = DimenUtils.toPixels(ResourceIds.resId070)
private var horizontalSpacing = DimenUtils.toPixels(ResourceIds.resId096)
private var itemHeight = DimenUtils.toPixels(ResourceIds.resId049)
private var sidePadding = DimenUtils.toPixels(ResourceIds.resId162)
private var bottomPadding = DimenUtils.toPixels(ResourceIds.resId159)

fun getTopPadding(): Int {
    return topPadding
}

fun getHorizontalSpacing(): Int {
    return horizontalSpacing
}

fun getSidePadding(): Int {
    return sidePadding
}

fun getBottomPadding(): Int {
    return bottomPadding
}

fun calcTotalHeight(interestItems: List<Keywords>): Int {
    if (interestItems.isEmpty()) {
        return 0
    }

    // five interests per row
    val row = (interestItems.size - 1) / 5 + 1
    if (row == 0) {
        return 0
    }

    // For 7 keywords, row = 6 / 5 + 1 = 2, so the height is two item heights, plus one spacing
    // between the rows, plus the top padding.
    return itemHeight * row + horizontalSpacing * (row - 1) + topPadding
}

fun fillInterestItems(adapter: BaseRecyclerAdapter<CanInterceptListener, ListItemHolder>, selected: Keywords?, interestItems: List<Keywords>) {
    val items = mutableListOf<ListItemHolder>()
    interestItems.forEach { item ->
        items += InterestSelectionItem(item).apply {
            // Matching uses equals on Keywords, so a null selected marks no item.
            if (item == selected) {
                setSelected(true)
            }
        }
    }
    adapter.initData(items)
}

fun updateSpanCount(view: PullRefreshRecyclerView, spanCount: Int) {
    // Only the decoration at index 0 is updated, and only when it is a GridSpacingDecoration;
    // otherwise it is skipped.
    val grid = view.getItemDecorationAt(0) as? GridSpacingDecoration
    grid?.setSpanCount(spanCount)

    val layoutManager = view.layoutManager as? GridLayoutManager
    layoutManager?.spanCount = spanCount
}
