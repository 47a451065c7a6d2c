/*
 * Helpers for the child list. An item extra flag records whether the enter animation has run.
 * Heights are measured by binding each item into a throwaway ChildItemView. scrollToTopAndRefresh
 * chains the adapter's enter animation and a 500 ms smooth scroll to the top. After the same delay
 * it jumps to row 0 and shows one row fewer.
 */
package com.tencent.news.biz.tag724.cell

import android.annotation.SuppressLint
import android.content.Context
import com.tencent.news.biz_724.Cell724Dimens
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx

// 上下内边距之和
val combinedPadding: Int =
    Cell724Dimens.topPadding.getDimenPixels() + Cell724Dimens.bottomPadding.getDimenPixels()

fun hasEnterAnim(item: Item): Boolean {
    // Comparing against true makes a missing or non-Boolean extra count as false.
    return true == item.getExtraData("hadEnterAnim")
}

fun markEnterAnim(item: Item) {
    item.putExtraData("hadEnterAnim", true)
}

/**
 * 逐个测量 item 的真实高度
 */
fun measureItemHeights(
    list: List<Item>,
    context: Context,
    channel: String?
): MutableList<Int> {
    return mutableListOf<Int>().also {
        list.forEach { item ->
            val view = ChildItemView(context).also {
                // Position 0 is passed for every item, so each height is measured as if that item
                // were first.
                it.setItemData(item, channel, 0, list.size)
            }
            it.add(view.measureRealHeight())
        }
    }
}

/**
 * 开始进入动画并平滑滚动到顶部，500ms 后再刷新列表
 */
@SuppressLint("NotifyDataSetChanged")
fun scrollToTopAndRefresh(ex: RecyclerViewEx) {
    (ex.adapter as ChildListAdapter).let { adapter ->
        adapter.startEnterAnim()
        ex.smoothScrollToPositionFromTop(0, 0, 500)
        SchedulerDispatch.postDelayed({
            scrollToEndAndRefresh(ex, adapter)
        }, 500L)
    }
}

internal fun scrollToEndAndRefresh(ex: RecyclerViewEx, adapter: ChildListAdapter) {
    ex.scrollToPosition(0)
    // 少展示一条 item 后整体刷新
    adapter.setItemCount(adapter.items.size - 1)
    // The shown count changed without finer notifications, so the whole list is refreshed.
    adapter.notifyDataSetChanged()
}
