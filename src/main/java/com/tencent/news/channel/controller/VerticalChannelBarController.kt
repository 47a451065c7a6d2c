package com.tencent.news.channel.controller

import com.tencent.news.channel.model.ChannelBarGroup
import com.tencent.news.channel.page.ChannelComponentFragment
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.rx.RxBus
import rx.Subscription

/**
 * 纵向频道栏控制器：频道页的子频道交给 VerticalSubChannelDataManager 保存，
 * 编辑面板确认后（ChannelPageHeader 发出的 ChannelBarGroup）存下选择并重新拉取页面数据。
 */
class VerticalChannelBarController(
    private val fragment: ChannelComponentFragment,
    private val presenter: GlobalPagePresenter
) : PageLifecycle, PageDataListener {

    private val subscription: Subscription = RxBus.getDefault()
        .toObservable(ChannelBarGroup::class.java)
        .subscribe { onChannelBarGroup(it) }

    /**
     * The key the page's sub channels are kept under: the page's own channel key.
     */
    private fun parentKey(): String {
        return fragment.getChannelModel()?.getChannelKey().orEmpty()
    }

    override fun onTabDataReady(tabList: List<IChannelModel>, curTabId: String, updatedByUser: Boolean) {
        val parentKey = parentKey()
        VerticalSubChannelDataManager.instance.setChannels(parentKey, tabList)
        VerticalSubChannelDataManager.instance.filterChannels(parentKey, tabList)
    }

    private fun onChannelBarGroup(group: ChannelBarGroup) {
        // Only the edit panel of this page's channel is taken.
        if (group.title != parentKey()) {
            return
        }
        VerticalSubChannelDataManager.instance.saveChannels(group.title, group.bars)
        presenter.fetchData()
    }

    override fun onPageDestroyView() {
        subscription.unsubscribe()
    }
}
