/*
 * Scroll helpers that move a tag detail page to the item with a given id. tryScrollToNewsInList is
 * the entry point: it finds the item's index, then on the next loop of the recycler view looks up
 * an AutoScrollSwitch fragment. If auto scroll is enabled, a component fragment's header is
 * scrolled away, while a list fragment gets scrollToNewsWhenLoaded, which watches scrolling and
 * calls back once the item is reached. The page view's selection is then set to that index.
 */
package com.tencent.news.tag.controller

import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.event.AutoScrollSwitch
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.framework.list.mvp.ListPageView
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListRecyclerViewFinder
import com.tencent.news.list.framework.findFragment
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.MainContentHost
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.page.component.BaseRootComponentFragment
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.view.ViewUtils
import kotlin.math.max

fun BaseRootComponentFragment.scrollComponentByHeader(): Boolean {
    val headerContainer =  headerView ?: return false
    // Scrolls by the header part still expanded; e.g. offset 300 and collapse 0.4 give 180 px, and
    // a fully collapsed header gives 0 with no scroll. Returns true whenever a header exists, even
    // if nothing moved.
    val distance = max(0, (getTopOffsetHeight() * (1 - headerContainer.getCollapsePercent())).toInt())
    if (distance > 0) {
        componentContainer.scrollBy(0, distance)
    }
    return true
}

fun BaseRootComponentFragment.getTopOffsetHeight(): Int {
    val hangingH = ViewUtils.getMeasuredHeightSafe(headerView?.view) - ViewUtils.getMeasuredHeightSafe(hangingView)
    // Header height less the hanging view, the title bar's main content height, and either the
    // status bar height for "thing_header" or a fixed dimension.
    return hangingH - ((titleBar?.view as? MainContentHost)?.mainContentHeight ?: 0) - if (headerView?.viewFrom == "thing_header") {
        ImmersiveHelper.statusBarHeight
    } else {
        getDimenPixels(ResourceIds.resId047)
    }
}

/**
 * 单条列表类的实现
 */
fun BaseListFragment.scrollToNewsWhenLoaded(newsId: String?, onLoaded: (() -> Unit)?) {
    if (newsId.isNullOrEmpty()) {
        return
    }
    val pullView = ListRecyclerViewFinder.findRecyclerView(this) ?: return
    val adapter = pullView.adapter ?: return

    // The listener removes itself the first time the item at position i has the wanted id, so
    // onLoaded runs at most once. With any adapter other than ListDebugAdapter it never matches.
    pullView.setOnScrollPositionListener(object : AbsPullRefreshRecyclerView.OnScrollPositionListener {
        override fun onScroll(ex: RecyclerViewEx?, i: Int, i1: Int, i2: Int) {
            val id = if (adapter is ListDebugAdapter) adapter.getItemAt(i)?.id else null
            if (id == newsId) {
                pullView.removeOnScrollPositionListener(this)
                onLoaded?.invoke()
            }
        }

        override fun onScrollStateChanged(ex: RecyclerViewEx?, i: Int) {}
    })

    pullView.scrollToPosition(0)
    // Clamped to 0 so an empty adapter does not give position -1.
    pullView.scrollToPosition(max(0, adapter.itemCount - 1))

    SchedulerDispatch.postDelayed({
        adapter.smoothScrollToItemById(pullView, newsId)
    }, 200L)
}

fun RecyclerView.Adapter<*>.smoothScrollToItemById(pullView: AbsPullRefreshRecyclerView, newsId: String?) {
    // Only a ListDebugAdapter can be searched; any other adapter gives -1 and no scroll.
    val i = if (this is ListDebugAdapter) {
        indexOfItemMatching { isSameItemId(newsId, it) }
    } else {
        -1
    }
    if (i != -1) {
        pullView.smoothScrollToPositionFromTop(i, 0, 500)
    }
}

fun isSameItemId(newsId: String?, it: Item) = it.id == newsId

@JvmOverloads
fun tryScrollToNewsInList(itemId: String?, newsList: List<Item>?, view: ListPageView?, smooth: Boolean, callback: (() -> Unit)? = null) {
    if (view == null || view.recyclerView == null || itemId.isNullOrEmpty() || newsList.isNullOrEmpty()) return

    val index = newsList.indexOfFirst { itemId == it.id }

    // Both "not found" (-1) and the first item (0) return, so the list is never scrolled to its
    // first entry.
    if (index <= 0) return

    view.recyclerView.post {
        val fragment = view.recyclerView.findFragment { it is AutoScrollSwitch }
        (fragment as? AutoScrollSwitch)?.run {
            if (enableAutoScroll()) {
                if (this is BaseRootComponentFragment) {
                    scrollComponentByHeader()
                } else if (this is BaseListFragment) {
                    scrollToNewsWhenLoaded(itemId, callback)
                }
                // Smooth mode uses a 200 duration, otherwise 0.
                view.setSelectionFromTop(index, 0, if (smooth) 200 else 0)
            }
        }
    }
}
