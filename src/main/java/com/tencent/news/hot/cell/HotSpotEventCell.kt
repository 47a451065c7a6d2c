package com.tencent.news.hot.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Item

/**
 * List model of a hot-spot event, shown by the event time line view.
 */
class HotSpotEventCell(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int = HotLayoutIds.hotSpotEventCell
}
