/*
 * A low-priority list cell for the thing video header that is never visible; its view type
 * switches to the skinned variant when ItemClassifier finds page-skin resources on the item.
 */
package com.tencent.news.tag.biz.thing.cell

import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagResourceIds

class ThingVideoHeaderItem(data: Item?) : NewsListItem(data) {
    init {
        // 优先级设为 LOW
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType() = if (ItemClassifier.hasPageSkinRes(item)) {
        TagResourceIds.thingVideoHeaderSkin
    } else {
        TagResourceIds.thingVideoHeader
    }

    override fun isVisible(): Boolean = false
}
