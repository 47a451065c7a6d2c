package com.tencent.news.ui.listitem.type

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

/**
 * A single recommended creator card (SingleRecommendCpViewHolder): the CpItem data shown in the
 * single-recommend-cp layout.
 */
open class SingleRecommendCpItem(guestInfo: GuestInfo, item: Item?) : CpItem(guestInfo, item) {

    override fun getViewType(): Int {
        return NewsListResourceIds.singleRecommendCpItem
    }
}
