/*
 * Wraps a non-null item as a list entry drawn with the hot-spot plain layout.
 */
package com.tencent.news.hot.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Item

class HotSpotPlainCell(item: Item) : NewsListItem(item) {

    override fun getViewType(): Int {
        return HotLayoutIds.hotSpotPlainCell
    }
}
