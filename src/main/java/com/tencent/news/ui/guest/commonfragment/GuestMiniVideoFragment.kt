/*
 * Shows a guest's short videos in a three-column grid and links a tapped video cell to a
 * ShortVideoFeed so the list can follow the feed's position. onInitView installs the grid layout
 * after the base view is set up. handleVideoItem builds a paused scroll action, then caches the
 * feed for the item. It then emits the item's index, unpauses the action and reports the click.
 */
package com.tencent.news.ui.guest.commonfragment

import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.news.boss.TabReport
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.kkvideo.shortvideo.GridSpacingItemDecoration
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache
import com.tencent.news.kkvideo.shortvideo.ShortVideoFeed
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.mine.MineVideoListAdapter
import com.tencent.news.res.ResourceIds

class GuestMiniVideoFragment : GuestCommonFragment() {

    override fun onInitView() {
        super.onInitView()
        val manager = GridLayoutManager(context, 3)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // For example, with 1 header, 1 footer and 8 total items, positions 1 to 6 take one
            // column each while positions 0 and 7 span all three.
            override fun getSpanSize(position: Int): Int {
                val headerCount = listAdapter.headerViewsCount
                val footerCount = listAdapter.footerViewsCount
                val itemCount = listAdapter.itemCount
                // 头视图和尾视图占满3份宽，其余各项占1份宽
                return if (position in headerCount until itemCount - footerCount) 1 else 3
            }
        }
        pullRefreshRecyclerView.layoutManager = manager
        // 添加间隔线
        pullRefreshRecyclerView.addItemDecoration(GridSpacingItemDecoration(3, ResourceIds.gridItemSpacing))
    }

    override fun createAdapter(): NewsListView {
        return MineVideoListAdapter(channel)
    }

    override fun ensurePresenter() {
        super.ensurePresenter()
        presenter.putExtraBoolean("key_from_list", true)
        presenter.putExtraBoolean("key_is_from_cp", true)
    }

    override fun handleVideoItem(itemHolder: ListItemHolder?) {
        if (itemHolder is NewsListItem) {

            val item = itemHolder.item
            val scrollAction = ScrollToPositionAction(
                pullRefreshRecyclerView,
                listAdapter,
                playLogic
            )
            val feed = ShortVideoFeed(
                guestDataManager,
                channel,
                true,
                scrollAction
            ) { guestInfo }
            // The feed is registered in the shared cache under this item before any position is
            // emitted.
            ItemHolderCache.getInstance().putHolder(item, feed)
            // A scroll triggered synchronously by this emission is skipped, because the action is
            // unpaused only on the next line.
            feed.positionSubject.onNext(listAdapter.indexOfItem(item))
            scrollAction.paused = false

            // 点击上报
            TabReport.shouldReport("qqnews_cell_click", channel, item)
        }
    }

}
