/*
 * Wraps an event Item as a low-priority list cell that shows the marquee event header, or the
 * skinned marquee variant when the item's extras carry page-skin data that hasSkinColor accepts.
 */
package com.tencent.news.tag.biz.thing.cell

import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.core.page.model.hasSkinColor
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagResourceIds

class LiveEventHeaderItem(data: Item?) : NewsListItem(data) {

    init {
        // 优先级设为 LOW
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    // 根据是否有页面皮肤选择 viewType
    override fun getViewType(): Int {
        return if(hasPageSkinRes()) {
            TagResourceIds.eventHeaderMarqueeSkin
        } else {
            TagResourceIds.eventHeaderMarquee
        }
    }

    fun hasPageSkinRes(): Boolean {
        // 是否有页面皮肤，获取皮肤失败则降级成无皮肤样式
        val pageSkinColor = this.item.getExtraData("key_page_skin_res") as? PageSkinRes
        return hasSkinColor(pageSkinColor)
    }
}
