/*
 * Wraps a news Item as a list entry that reports the hotGifItem view type.
 */
package com.tencent.news.hot.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Item

class HotCellItem constructor(
    item: Item
) : NewsListItem(item) {
    override fun getViewType(): Int {
        return HotLayoutIds.hotGifItem
    }
}
