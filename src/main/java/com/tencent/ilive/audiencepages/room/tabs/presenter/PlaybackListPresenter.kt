/*
 * Presents a list that cannot be refreshed and rebroadcasts every data delivery. Data loaded
 * through onDataLoaded arrives untyped, is cast to Item lists and a CacheKeyHolder, and is
 * forwarded to onDataReceived. That method first lets ChannelPresenter handle the data. It then
 * publishes a PlayBackDataChangedEvent carrying the same items list on the RxBus for other
 * listeners.
 */
package com.tencent.ilive.audiencepages.room.tabs.presenter

import com.tencent.ilive.audiencepages.room.events.PlayBackDataChangedEvent
import com.tencent.news.cache.item.CacheKeyHolder
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.framework.list.mvp.ChannelPresenter
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.framework.list.mvp.ListPageView
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.rx.RxBus

/**
 * 支持回放的Presenter
 * @param view 根view
 * @param channelModel IChannelModel
 * @param adapter 列表数据
 * @param cache 缓存
 * @param listAdapter ListDebugAdapter
 */
class PlaybackListPresenter(view: ListPageView, channelModel: IChannelModel, adapter: ListPage, cache: AbsNewItemCache, listAdapter: ListDebugAdapter) : ChannelPresenter(view, channelModel, adapter, cache, listAdapter) {
    public override fun onDataReceived(type: Int, channel: String?, items: List<Item>?, pageNo: Int, expireTime: Int, hotList: List<Item>?, holderKey: CacheKeyHolder?, rssCatId: String?, hasMore: Boolean, fromCache: Boolean, sync: Long) {
        // The base handler runs first, so subscribers hear about the data only after this
        // presenter has processed it.
        super.onDataReceived(type, channel, items, pageNo, expireTime, hotList, holderKey, rssCatId, hasMore, fromCache, sync)
        // The event's data is the items argument itself, so it may be null and is not merged with
        // earlier pages here.
        RxBus.getDefault().publish(PlayBackDataChangedEvent().apply { data = items })
    }

    public override fun onDataLoaded(type: Int, channel: String?, items: List<*>?, pageNo: Int, expireTime: Int, hotList: List<*>?, holderKey: Any?, rssCatId: String?, hasMore: Boolean, fromCache: Boolean, sync: Long) {
        // Null items, hotList or holderKey pass through the nullable casts as null.
        onDataReceived(type, channel, items as List<Item>?, pageNo, expireTime, hotList as List<Item>?, holderKey as CacheKeyHolder?, rssCatId, hasMore, fromCache, sync)
    }

    public override fun isRefreshAllowed(type: Int): Boolean {
        return false
    }

}
