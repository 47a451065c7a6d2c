/*
 * A news list item for a thing header that is marked low priority and picks one of two layouts,
 * depending on whether its item carries a page skin with a colour.
 */
package com.tencent.news.tag.biz.thing.cell

import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.core.page.model.hasSkinColor
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayoutIds

class ThingHeaderItem(item: Item?) : NewsListItem(item) {

    init {
        // Both the primary and the secondary behaviour are low priority.
        setBehavior(LowPriorityBehavior())
        secondaryBehavior = LowPriorityBehavior()
    }

    /**
     * Read from the item's extra data on each access, with no caching; a value that isn't a
     * PageSkinRes is passed on as null.
     */
    val hasPageSkin: Boolean
        get() {
            return hasSkinColor(item.getExtraData("key_page_skin_res") as? PageSkinRes)
        }

    override fun getViewType(): Int {
        return if (hasPageSkin) {
            TagLayoutIds.thingHeaderSkinLayout
        } else {
            TagLayoutIds.thingHeaderLayout
        }
    }
}
