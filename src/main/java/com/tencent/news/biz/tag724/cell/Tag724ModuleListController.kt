/*
 * Fills a nested list with a module item's children, sizes it from measured child heights, and
 * plays a Lottie entry animation once per item. bindModule sets the items and heights and, when
 * there is more than one child, asks a shared TipsConflictChecker to run the animation callback,
 * which skips items already marked.
 */
package com.tencent.news.biz.tag724.cell

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.res.ResourceIds
import com.tencent.news.submenu.widget.TipsConflictChecker
import com.tencent.news.ui.view.RecyclerViewHelper
import com.tencent.news.utils.view.ViewUtils

class Tag724ModuleListController(
    private val recyclerView: RecyclerViewEx,
    private val contentView: View,
    private val animView: LottieAnimationView
) {
    private var currentItem: Item? = null
    private var tipsChecker: TipsConflictChecker? = null

    private val adapter by lazy {
        ChildListAdapter(recyclerView).also { recyclerView.adapter = it }
    }

    fun bindModule(item: Item, channel: String?) {
        // Rebinding an equal list returns before currentItem changes, so the heights and tips are
        // not redone.
        if (adapter.items == item.moduleItemList) return
        currentItem = item
        val measures = measureItemHeights(item.moduleItemList, recyclerView.context, channel)
        adapter.channel = channel
        adapter.setItems(item.moduleItemList)
        // With heights 100, 80, 60 and three items, the list height is 180 plus list_extra_height;
        // a single item of 100 gives 100 plus that extra.
        val hasAdd = adapter.items.size > 1
        // With more than one item, the last measured height is left out of the list height
        val sum = measures.subList(0, if (hasAdd) measures.size - 1 else measures.size).sum() + getDimenPixels(ResourceIds.list_extra_height)
        ViewUtils.setHeightValueLp(recyclerView, sum)
        ViewUtils.setHeightValueLp(contentView, sum + combinedPadding)
        if (hasAdd) {
            showTips()
        }
    }

    private fun showTips() {
        RecyclerViewHelper.scrollToOffset(recyclerView, 1, 0)
        if (tipsChecker == null) {
            // The checker is created and started once per controller; later binds only schedule
            // another check.
            tipsChecker = TipsConflictChecker("Tag724ModuleCell", Runnable { playEntryAnimation() })
                .also { it.start() }
        }
        tipsChecker?.scheduleCheck()
    }

    private fun playEntryAnimation() {
        if (currentItem?.let { hasEnterAnim(it) }.isTrue()) return
        scrollToTopAndRefresh(recyclerView)
        animView.playAnimation()
        // The item is marked after playing, so later callbacks for the same item return early.
        currentItem?.let { markEnterAnim(it) }
    }
}
