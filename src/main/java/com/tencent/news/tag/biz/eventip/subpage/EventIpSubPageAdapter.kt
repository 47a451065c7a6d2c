/*
 * Adapter for the sub page list that builds its row views through EventIpSubPageViewFactory and
 * wraps each item in a PlayStatusVariantNewsModel.
 */
package com.tencent.news.tag.biz.eventip.subpage

import com.tencent.news.framework.list.model.news.PlayStatusVariantNewsModel
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.auto.DelegatingAutoExposureBehavior

class EventIpSubPageAdapter(channelKey: String): ListDebugAdapter(channelKey, null, EventIpSubPageViewFactory()) {
    init {
        setAutoExposureBehavior(DelegatingAutoExposureBehavior())
    }

    /**
     * The page counts as visible whatever state the host page is in.
     */
    override fun isPageVisible() = true

    override fun createItemFromCache(itemType: Int, item: Item?): ListItemHolder {
        return PlayStatusVariantNewsModel(item)
    }
}
