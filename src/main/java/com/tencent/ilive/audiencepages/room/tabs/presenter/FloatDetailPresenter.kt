/*
 * Presents a list page that handles some cell taps itself and hands the rest to the base channel
 * presenter. When ItemClassifier.isArticleTypeZero accepts the tapped item, the item is marked
 * read, its row is redrawn, and an ItemHolder wrapping it is published on the RxBus for
 * subscribers elsewhere. Any other tap goes to ChannelPresenter.onCellClick. Refresh is refused
 * for every type.
 */
package com.tencent.ilive.audiencepages.room.tabs.presenter

import com.tencent.ilive.floatnewsdetailcomponent_interface.ItemHolder
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.framework.list.mvp.ChannelPresenter
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.framework.list.mvp.ListPageView
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.rx.RxBus
import com.tencent.news.shareprefrence.NewsReadStore

/**
 * 图文详情combine,的Presenter
 * @param view 根view
 * @param channelModel IChannelModel
 * @param adapter 列表数据
 * @param cache 缓存
 * @param listAdapter ListDebugAdapter
 */
class FloatDetailPresenter(view: ListPageView, channelModel: IChannelModel, adapter: ListPage, cache: AbsNewItemCache, listAdapter: ListDebugAdapter) : ChannelPresenter(view, channelModel, adapter, cache, listAdapter) {
    /**
     * Answers false whatever refresh type the base presenter asks about.
     */
    public override fun isRefreshAllowed(type: Int): Boolean {
        return false
    }

    public override fun onCellClick(holder: BaseViewHolder<*>?, listItem: ListItemHolder?) {
        // A listItem that is null or not a NewsListItem leaves item null, and the classifier then
        // decides on a null item.
        val newsListItem = listItem as? NewsListItem
        val item = newsListItem?.item
        val isArticleTypeZero = ItemClassifier.isArticleTypeZero(item)
        if (isArticleTypeZero) {
            // A missing holder position falls back to row 0. The read marking and row redraw
            // happen before the event is published.
            removeItemAndRefresh(item, newsListItem?.position ?: 0)
            RxBus.getDefault().publish(ItemHolder(item))
        } else {
            super.onCellClick(holder, listItem)
        }
    }

    fun removeItemAndRefresh(item: Item?, pos: Int) {
        // 标记已读
        NewsReadStore.markItemRead(item)
        // The adapter is read once into a local, so the null check and the notify call see the
        // same value.
        val recyclerAdapter = adapter
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyItemChanged(pos)
        }
    }

}
