package com.tencent.news.ui.listitem.type

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

/**
 * A single creator card (SingleCpViewHolder): the CpItem data shown in the single-cp layout.
 */
open class SingleCpItem(guestInfo: GuestInfo, item: Item?) : CpItem(guestInfo, item) {

    override fun getViewType(): Int {
        return NewsListResourceIds.singleCpItem
    }
}
