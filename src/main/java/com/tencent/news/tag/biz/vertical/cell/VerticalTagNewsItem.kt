/*
 * Generic vertical tag news item bound by a card container holder; VerticalTagBannerItem extends
 * it and replaces only the view type.
 */
package com.tencent.news.tag.biz.vertical.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagItemLayouts

/**
 * 垂类通用新闻item
 */
open class VerticalTagNewsItem(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int = TagItemLayouts.verticalTagNews

}
