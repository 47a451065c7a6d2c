/*
 * Drives a replay list that refuses refresh for every type and announces each batch of data it
 * receives. Untyped results from onDataLoaded are cast to Item lists and a CacheKeyHolder and
 * routed into onDataReceived. onDataReceived passes everything to ChannelPresenter unchanged and
 * afterwards posts a PlayBackDataChangedEvent holding the received items to the default RxBus.
 * Subscribers to that event are outside this class.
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
class ReplayListPresenter(view: ListPageView, channelModel: IChannelModel, adapter: ListPage, cache: AbsNewItemCache, listAdapter: ListDebugAdapter) : ChannelPresenter(view, channelModel, adapter, cache, listAdapter) {
    /**
     * False for every type, so no refresh request is allowed through this presenter.
     */
    public override fun isRefreshAllowed(type: Int) : Boolean {
        return false
    }

    public override fun onDataReceived(type: Int, channel: String?, items: List<Item>?, pageNo: Int, expireTime: Int, hotList: List<Item>?, holderKey: CacheKeyHolder?, rssCatId: String?,
                              hasMore: Boolean, fromCache: Boolean, sync: Long) {
        // The base presenter handles the data before anything is published.
        super.onDataReceived(type, channel, items, pageNo, expireTime, hotList, holderKey, rssCatId, hasMore, fromCache, sync)
        // The event carries exactly the items passed in, including null, and not any list
        // accumulated across pages.
        RxBus.getDefault().publish(PlayBackDataChangedEvent().apply { data = items })
    }

    public override fun onDataLoaded(type: Int, channel: String?, items: List<*>?, pageNo: Int, expireTime: Int, hotList: List<*>?, holderKey: Any?, rssCatId: String?,
                            hasMore: Boolean, fromCache: Boolean, sync: Long) {
        // The nullable casts let null arguments through unchanged, so a null page still reaches
        // onDataReceived and still publishes an event.
        onDataReceived(type, channel, items as List<Item>?, pageNo, expireTime, hotList as List<Item>?, holderKey as CacheKeyHolder?, rssCatId, hasMore, fromCache, sync)
    }



}
