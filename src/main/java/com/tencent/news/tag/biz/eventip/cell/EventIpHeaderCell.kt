/*
 * Header cell for the event IP page. It looks up the page provider from the item logic, hands it
 * to an intro binder, then registers itself for play item callbacks. Each callback rebinds the
 * intro to the selected item. The cell registers itself only in setItemLogic, so selections reach
 * it only after that call.
 */
package com.tencent.news.tag.biz.eventip.cell

import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoHeaderView
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.biz.eventip.api.EventIpPageProvider
import com.tencent.news.tag.biz.eventip.api.EventIpPlayItemCallback
import com.tencent.news.tag.biz.eventip.api.EventIpServiceLocator

/**
 * 事件 IP 头部卡片：绑定页面数据，并注册为播放条目回调。
 */
class EventIpHeaderCell(view: LongVideoHeaderView) : BaseViewHolder<ListItemHolder>(view),
    EventIpPlayItemCallback {

    lateinit var binder: EventIpIntroHolder
    var currentData: EventIpPageProvider? = null

    init {
        binder = EventIpIntroHolder(view)
    }

    override fun onBindContent(holder: ListItemHolder?) {
        setData(holder as EventIpSpacerCell?)
    }

    override fun setItemLogic(itemLogic: CanInterceptListener?) {
        super.setItemLogic(itemLogic)
        // The provider may be null; the binder is then given null and no callback is registered.
        currentData = EventIpServiceLocator.findProvider(itemLogic)
        binder.bindIpInfo(currentData)
        // Registration comes after bindIpInfo, so the IP info is bound before any selection
        // callback can rebind the intro.
        currentData?.callbackRegistrar?.register(this)
    }

    fun setData(data: EventIpSpacerCell?) {
    }

    // ==================== 回调 ====================

    override fun onPlayItemSelected(item: Item) {
        // When the holder has no data key, a fixed channel id is used.
        val channelId = dataKey ?: "news_news_top"
        binder.bind(item, channelId)
    }

}
