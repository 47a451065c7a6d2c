/*
 * Waits for a sticky guide event and inserts the guide into the list of the matching channel.
 * showGuideBar subscribes only when cpId is 2 and the guide switch is on. It takes the first
 * event, so one posted earlier still counts, and gives up after five seconds. Success goes through
 * insertGuideItem, and both success and failure then clear the guide-showing flag.
 */
package com.tencent.news.channel.manager

import com.tencent.news.framework.list.cell.DetailChannelGuideBar
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.adapter.NewsListAdapter
import com.tencent.news.ui.mainchannel.AbsChannelContentView
import java.util.concurrent.TimeUnit

internal object ChannelGuideInserter {

    /**
     * 展示引导推荐栏
     */
    @JvmStatic
    fun showGuideBar(
        cpId: Int,
        adapter: NewsListAdapter,
        contentView: AbsChannelContentView
    ) {
        if (cpId == 2 && DetailChannelGuideBar.isGuideEnabled()) {
            // take(1) ends the subscription after one event, so the timeout error fires only if no
            // event arrives within five seconds.
            RxBus.getDefault()
                .toObservableWithSticky(DetailChannelGuideBar.ChannelGuideEvent::class.java)
                .take(1)
                .timeout(5, TimeUnit.SECONDS)
                .subscribe({
                    onGuideChannelLoaded(adapter, contentView, it)
                }, {
                    onGuideError(it)
                })
        }
    }

    /**
     * 引导栏成功获取数据走到这里来
     */
    private fun onGuideChannelLoaded(
        adapter: NewsListAdapter,
        contentView: AbsChannelContentView,
        event: DetailChannelGuideBar.ChannelGuideEvent
    ) {
        insertGuideItem(event, adapter, contentView)
        DetailChannelGuideBar.setGuideShowing(false)
    }

    /**
     * 引导栏获取失败走这里来
     */
    private fun onGuideError(throwable: Throwable) {
        throwable.printStackTrace()
        DetailChannelGuideBar.setGuideShowing(false)
    }

    /**
     * 找到要插入推荐 view 的位置，并且添加上去
     */
    private fun insertGuideItem(
        event: DetailChannelGuideBar.ChannelGuideEvent,
        adapter: NewsListAdapter,
        contentView: AbsChannelContentView
    ) {
        // Events for another channel are dropped here, and the caller still clears the showing
        // flag afterwards.
        if (contentView.channel != event.channel) {
            return
        }
        // 兼容热点追踪，位置上移一格
        val indexOfFirst = adapter.indexOfItemMatching {
            it.isNotHotSpotItem()
        }
        // The anchor is the item just before the first non-hotspot item: a first non-hotspot item
        // at index 3 gives item 2, and an index of 0 or below falls back to item 0.
        val item = adapter.getItemAt(if (indexOfFirst <= 0) 0 else indexOfFirst - 1)

        contentView.insert(item!!, event.insertIndex)
    }

    private fun Item.isNotHotSpotItem() = !ItemStaticMethod.isHotSpotNews(this)
}
