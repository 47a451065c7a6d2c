/*
 * Supplies the event IP slidable module's view type, a cap of 22 items, and a subtitle that also
 * serves as the reported cell type.
 */
package com.tencent.news.tag.biz.eventip.cell

import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoBaseHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.auto.ModCellTypeProvider
import com.tencent.news.tag.module.TagResourceIds

/**
 * 事件 IP 模块的数据 holder：模块标题优先取 newsModule.title，缺失时回退到 super。
 */
class EventIpDataHolder(item: Item) : LongVideoBaseHolder(item), ModCellTypeProvider {

    override fun getViewType() = TagResourceIds.eventIpSlidableModule

    override fun getMaxCount(): Int = 22

    override fun getModuleSubtitle(): String {
        // The news module's title wins; the base holder's subtitle is used only when the module or
        // its title is null.
        return getItem().getNewsModule()?.title ?: super.getModuleSubtitle()
    }

    /**
     * 返回模块标题，为空时返回空串。
     */
    override val modCellType: String
        get() = getModuleSubtitle() ?: ""
}
