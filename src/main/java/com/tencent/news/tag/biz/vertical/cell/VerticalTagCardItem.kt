/*
 * Card-module item whose view type selects the card layout, which the factory binds to a URL card
 * holder.
 */
package com.tencent.news.tag.biz.vertical.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagItemLayouts

/**
 * 垂类卡片item
 */
class VerticalTagCardItem(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int = TagItemLayouts.verticalTagCard

}
