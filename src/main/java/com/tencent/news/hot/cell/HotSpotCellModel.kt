/*
 * Wraps a news Item as a list entry whose view type selects the hot-spot cell layout.
 */
package com.tencent.news.hot.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Item

class HotSpotCellModel(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int = HotLayoutIds.hotSpotCell
}
