package com.tencent.news.tag.biz.eventip

import com.tencent.news.arch.struct.toItemList
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.biz.eventip.api.EventIpHeadItemInfo

/**
 * The head item of an event IP page: the first item of its page header's list, read from the page
 * widget the page was built with.
 */
class EventIpHeadItem(private val pageWidget: StructPageWidget) : EventIpHeadItemInfo {
    override val headItem: Item?
        get() = pageWidget.getHeaderListWidgets().toItemList()?.firstOrNull()
}
