/*
 * Provides scroll helpers for a pull-refresh list and the bookkeeping for the new-item animation.
 * addAnimItem records an item id in Tag724RefreshAnimLogic.newItemIds and arms the state by
 * setting lastAnimTime to 0. shouldAnimateItem then answers true for those ids and stamps the
 * start time on the first match. removeAnimItem drops an id and sets lastAnimTime to -1, which
 * also stops animation for every id still in the set. Scroll targets are offset by the header view
 * count.
 */
package com.tencent.news.biz.tag724.controller

import androidx.annotation.VisibleForTesting
import com.tencent.news.core.list.model.KmmBaseFeedsItem
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.ui.view.RecyclerViewHelper

object Tag724ScrollHelper {
    @JvmStatic
    fun scrollToTopSmooth(recycler: AbsPullRefreshRecyclerView) {
        recycler.smoothScrollToPositionFromTop(0, 0, 500)
    }

    // lastAnimTime: -1 means no animation pending, 0 means started on first bind
    @JvmStatic
    fun shouldAnimateItem(item: Item?): Boolean {
        if (Tag724RefreshAnimLogic.lastAnimTime >= 0L && Tag724RefreshAnimLogic.newItemIds.contains(ItemStaticMethod.safeGetId(item))) {
            if (Tag724RefreshAnimLogic.lastAnimTime == 0L) {
                Tag724RefreshAnimLogic.lastAnimTime = System.currentTimeMillis()
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun addAnimItem(item: Item?) {
        Tag724RefreshAnimLogic.newItemIds.add(ItemStaticMethod.safeGetId(item))
        Tag724RefreshAnimLogic.lastAnimTime = 0L
    }

    @JvmStatic
    fun removeAnimItem(item: Item?) {
        Tag724RefreshAnimLogic.newItemIds.remove(ItemStaticMethod.safeGetId(item))
        Tag724RefreshAnimLogic.lastAnimTime = -1L
    }

    @JvmStatic
    fun scrollToPositionDelayed(recycler: AbsPullRefreshRecyclerView?, index: Int) {
        if (recycler != null) {
            SchedulerDispatch.postDelayed({ scrollToPositionFromTop(recycler, index) }, 200L)
        }
    }

    @JvmStatic
    fun scrollToPositionFromTop(recycler: AbsPullRefreshRecyclerView, index: Int) {
        // The index counts data rows only, so the header count is added; with 2 headers, index 0
        // scrolls to adapter position 2.
        recycler.smoothScrollToPositionFromTop(index + recycler.headerViewsCount, 0, 500)
    }

    @JvmStatic
    @VisibleForTesting
    fun getChannelFeedId(channelModel: IChannelModel): String? {
        val detailItem: KmmBaseFeedsItem? = channelModel.getDetailItem()
        return detailItem?.getId()
    }

    @JvmStatic
    fun scrollToTopAndShow(topReserveView: AbsPullRefreshRecyclerView?, items: List<Item>?) {
        if (items == null || items.isEmpty()) {
            return
        }
        if (topReserveView != null) {
            topReserveView.scrollToPosition(0)
            // Jumps so the first old item sits at the top, then smooth-scrolls up 200 ms later so
            // the new items slide into view; 3 new items and 1 header jump to position 4.
            RecyclerViewHelper.scrollToOffset(topReserveView, items.size + topReserveView.getHeaderViewsCount(), 0)
            SchedulerDispatch.postDelayed({ scrollToTopSmooth(topReserveView) }, 200L)
        }
    }
}
