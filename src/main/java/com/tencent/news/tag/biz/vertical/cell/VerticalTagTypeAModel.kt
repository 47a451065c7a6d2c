package com.tencent.news.tag.biz.vertical.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagItemLayouts

/**
 * 垂类Tag新闻模块Item（picShowType 408），由TagNewsModuleViewHolder展示标签名
 */
class VerticalTagTypeAModel(item: Item?) : NewsListItem(item) {
    /**
     * Maps this item to the tagNewsModule layout, rendered by TagNewsModuleViewHolder.
     */
    override fun getViewType(): Int = TagItemLayouts.tagNewsModule
}
