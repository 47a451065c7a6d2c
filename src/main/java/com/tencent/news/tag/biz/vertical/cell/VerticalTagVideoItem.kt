/*
 * Video module item for picShowType 407, whose view type the factory maps to a TagCardViewHolder.
 */
package com.tencent.news.tag.biz.vertical.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagItemLayouts

/**
 * 垂类Tag视频模块Item
 */
class VerticalTagVideoItem(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int = TagItemLayouts.verticalTagVideo
}
