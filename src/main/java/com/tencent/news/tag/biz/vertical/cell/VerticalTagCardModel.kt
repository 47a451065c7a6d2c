/*
 * Wraps an Item as a news list entry that renders with the vertical tag card layout.
 */
package com.tencent.news.tag.biz.vertical.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayouts

class VerticalTagCardModel(item: Item?) : NewsListItem(item) {
    override fun getViewType() = TagLayouts.verticalTagCardLayout
}
