/*
 * On the first non-empty item list the pull-refresh list delivers, scrolls to a target item and
 * marks it for card animation. The constructor registers a data-change observer, and each change
 * passes a copy of the header adapter's items to updateItems. updateItems returns early when the
 * first item is pic show type 456 or getString155 on the page or channel model is non-empty.
 * Otherwise it stores the list only while none is held and runs scrollToTargetItem, which picks
 * the item matching the channel feed id, or else the first item, and posts the scroll.
 * onPageDestroyView unregisters the observer and clears newItemIds.
 */
package com.tencent.news.biz.tag724.controller

import com.tencent.news.qnchannel.api.getString155
import androidx.annotation.VisibleForTesting
import com.tencent.news.data.isPicShowType456
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx.DataChangeObserver
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnchannel.api.ChannelPageHelper.getPage
import com.tencent.news.ui.view.headerAdapter

/**
 * 列表数据首次到达时, 滚动到目标条目并为其增加卡片动效
 */
class Tag724RefreshAnimLogic(
    private val channelModel: IChannelModel,
    private val recyclerView: AbsPullRefreshRecyclerView,
    private val enabled: Boolean = true,
) : PageLifecycle {
    private var items: List<Item>? = null
    /**
     * Lazy, so registration and removal use the same observer instance.
     */
    private val dataChangeObserver by lazy {
        DataChangeObserver {
            onDataChanged()
        }
    }

    private fun onDataChanged() {
        val items = recyclerView.headerAdapter?.copyItems()
        updateItems(items)
    }

    init {
        recyclerView.addDataChangeObserver(dataChangeObserver)
    }

    override fun onPageDestroyView() {
        recyclerView.removeDataChangeObserver(dataChangeObserver)
        newItemIds.clear()
    }

    @VisibleForTesting
    internal fun updateItems(items: List<Item>?) {
        if (items?.getOrNull(0).isPicShowType456()) {
            return
        }

        if (!getPage(channelModel).getString155().isNullOrEmpty()) return

        if (!channelModel.getString155().isNullOrEmpty()) return

        // Once a non-empty list is stored, later changes are ignored, so the scroll runs at most
        // once per instance. A null or empty list leaves the field empty, and the next change
        // tries again.
        if (this.items.isNullOrEmpty()) {
            // 第一次设置 items 的时候, 需要设置一下
            this.items = items

            scrollToTargetItem()
        }
    }

    /**
     * 滚动到指定的位置
     */
    internal fun scrollToPosition(position: Int) {
        // -1 is what indexOf returns when the target is not in the list.
        if (position == -1) return
        Tag724ScrollHelper.scrollToPositionDelayed(recyclerView, position)
    }

    internal fun alignToTop(items: List<Item>?) {
        // Aligns only when the first view is already reported at the top.
        if (false == recyclerView.checkIsFirstViewTop()) {
            return
        }

        Tag724ScrollHelper.scrollToTopAndShow(recyclerView, items)
    }

    /**
     * 滚动到指定的 Item, 顺便增加卡片更新动效
     */
    internal fun scrollToTargetItem() {
        // When disabled or empty, no item is animated and no scroll is posted.
        val items = this.items?.takeIf { it.isNotEmpty() && enabled } ?: return

        var targetItem: Item? = null

        val targetId = Tag724ScrollHelper.getChannelFeedId(channelModel)
        val item = items.firstOrNull { it.id == targetId }
        if (item != null) {
            // 增加动画
            Tag724ScrollHelper.addAnimItem(item)
            targetItem = item
        }

        if (targetItem != null) {
            // A target found at index 3 posts a scroll to position 3.
            val position = this.items?.indexOf(targetItem) ?: -1
            postScrollToIndex(position)
        } else {
            // With no matching id, the first item is animated and aligned to the top instead of
            // being scrolled to by index.
            val firstItem = this.items?.firstOrNull()
            if (firstItem != null) {
                // 增加动画
                Tag724ScrollHelper.addAnimItem(firstItem)
                postScrollToItem(firstItem)
            }
        }
    }

    private fun postScrollToIndex(position: Int) = SchedulerDispatch.postNow {
        scrollToPosition(position)
    }

    private fun postScrollToItem(item: Item) = SchedulerDispatch.postNow {
        alignToTop(listOf(item))
    }

    companion object {
        internal var lastAnimTime: Long = 0

        /**
         * Shared by every instance, so any instance's onPageDestroyView clears it for all.
         */
        internal val newItemIds: HashSet<String> by lazy {
            HashSet<String>()
        }
    }
}
