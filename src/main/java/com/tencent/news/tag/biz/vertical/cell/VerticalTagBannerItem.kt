/*
 * Banner module item that reuses the vertical news item and changes only its view type to the
 * banner layout.
 */
package com.tencent.news.tag.biz.vertical.cell

import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagItemLayouts

/**
 * 垂类Banner模块Item
 */
class VerticalTagBannerItem(item: Item?) : VerticalTagNewsItem(item) {
    override fun getViewType(): Int = TagItemLayouts.verticalTagBanner
}
