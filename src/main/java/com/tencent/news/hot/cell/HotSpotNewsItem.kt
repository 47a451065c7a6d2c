/*
 * News list item model whose only change from its base is reporting the hot-spot wide view type.
 */
package com.tencent.news.hot.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Item

class HotSpotNewsItem(item: Item?) : NewsListItem(item) {
    override fun getViewType() = HotLayoutIds.hotSpotWide
}
