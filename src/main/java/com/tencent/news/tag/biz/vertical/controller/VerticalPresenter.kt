/*
 * Drives a vertical channel list page on top of ChannelPresenter, adding an event-bus refresh
 * trigger, cell-click reporting and changes to status display. The RxBus subscription to
 * VerticalEvent opens in onPageCreateView and is cancelled in onPageDestroyView, and each event
 * that matches this channel leads to forceRefresh. Cache results arrive through onDataLoaded,
 * which casts them and passes them to onDataReceived. That method runs the base handling first,
 * then lets the optional video logic rebuild its view and, from the second delivery on, shows the
 * bottom status.
 */
package com.tencent.news.tag.biz.vertical.controller

import com.tencent.news.boss.TabReport
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheCallback
import com.tencent.news.cache.item.CacheKeyHolder
import com.tencent.news.framework.list.mvp.ChannelPresenter
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.framework.list.mvp.ListPageView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.rx.RxBus
import com.tencent.news.tag.biz.vertical.event.VerticalEvent
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.video.playlogic.PlayLogicHost
import com.tencent.news.video.playlogic.VideoPlayLogic
import rx.Subscription

class VerticalPresenter(pageView: ListPageView, model: IChannelModel, logic: ListPage, cache: AbsNewItemCache, adapter: ListDebugAdapter) : ChannelPresenter(pageView, model, logic, cache, adapter), CacheCallback<Any, Any> {

    /**
     * Set each time the page view is created and cancelled when that view is destroyed, so events
     * stop reaching a destroyed page.
     */
    private var subscription: Subscription? = null
    private var firstLoad = true

    init {
        setListTracker(null)
    }

    companion object {
        fun handleChannelEvent(presenter: VerticalPresenter, event: VerticalEvent) {
            // Falls back to empty when the model is not a GlobalListModel; the event is dropped
            // unless StringUtil.isEqualNonEmpty accepts both ids and the show types also match.
            val channelId = (presenter.channelModel as? GlobalListModel)?.channelID ?: ""
            if (!StringUtil.isEqualNonEmpty(channelId, event.channelId)) {
                return
            }
            if (presenter.channelModel.channelShowType != event.showType) {
                return
            }
            // event type 1 requests a refresh
            if (event.eventType == 1) {
                presenter.forceRefresh()
            }
        }
    }

    /**
     * Stays null when setVideoLogic gets anything that is not a PlayLogicHost, and then
     * onDataReceived skips initView.
     */
    private var videoLogic: PlayLogicHost? = null

    override fun onPageCreateView() {
        super.onPageCreateView()
        subscribeChannelEvents()
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        subscription?.unsubscribe()
    }


    override fun onCellClick(holder: BaseViewHolder<*>?, itemHolder: ListItemHolder) {
        super.onCellClick(holder, itemHolder)
        // A holder that is not a NewsListItem returns here, so nothing is reported for it.
        val data = if (itemHolder is NewsListItem) itemHolder.item else null ?: return

        TabReport.shouldReport(
            "qqnews_cell_click",
            channelModel.channelKey,
            data
        )
    }


    override fun onDataReceived(dataType: Int, key: String?, items: List<Item>?, pageNum: Int, total: Int, extra: List<Item>?, holder: CacheKeyHolder?, tag: String?, isHttp: Boolean, isFirst: Boolean, startTime: Long) {
        super.onDataReceived(dataType, key, items, pageNum, total, extra, holder, tag, isHttp, isFirst, startTime)
        videoLogic?.initView()
        // The bottom status is shown for every delivery after the first one.
        if (!firstLoad) {
            showBottomStatus()
        }
        firstLoad = false
    }


    override fun shouldShowRefreshTip(type: Int, count: Int, isFromCache: Boolean): Boolean {
        // Only refresh type 1 keeps the inherited decision; every other type hides the tip.
        return if (type == 1) super.shouldShowRefreshTip(type, count, isFromCache) else false
    }

    /**
     * Replaces the inherited refresh and is the path that refreshes triggered by VerticalEvent
     * take.
     */
    override fun forceRefresh() {
        onStatusChanged(9, true)
    }

    private fun subscribeChannelEvents() {
        subscription = RxBus.getDefault().toObservable(VerticalEvent::class.java)
            .subscribe { event ->
                handleChannelEvent(this, event)
            }
    }

    private fun showBottomStatus() {
        view.setBottomStatus(true, false, false)
    }

    fun setVideoLogic(logic: VideoPlayLogic?) {
        videoLogic = logic as? PlayLogicHost
    }

    private fun showNormalStatus() {
        view.setShowingStatus(1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDataLoaded(dataType: Int, key: String?, items: List<*>?, pageNum: Int, total: Int, extra: List<*>?, data: Any?, tag: String?, isHttp: Boolean, isFirst: Boolean, startTime: Long) {
        // The list casts are unchecked, so wrong element types surface only when items are read,
        // while a non-null data that is not a CacheKeyHolder throws ClassCastException right here.
        onDataReceived(dataType, key, items as List<Item>?, pageNum, total, extra as List<Item>?, data as CacheKeyHolder?, tag, isHttp, isFirst, startTime)
    }


    override fun onCountChanged(count: Int) {
        // The qualified super selects ChannelPresenter's implementation, since the class has two
        // supertypes.
        super<ChannelPresenter>.onCountChanged(count)
        when (count) {
            1 -> showBottomStatus()
            2 -> showNormalStatus()
        }
    }


    /**
     * Suppresses the channel-show report for this page.
     */
    override fun reportChannelShow() = Unit

    fun interceptStatus(status: Int): Boolean = false

}
