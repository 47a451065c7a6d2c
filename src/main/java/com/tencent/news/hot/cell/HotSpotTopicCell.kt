/*
 * Maps a possibly null item to the hot-spot topic layout, while always reporting the cell as
 * invisible.
 */
package com.tencent.news.hot.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Item

class HotSpotTopicCell(item: Item?) : NewsListItem(item) {

    override fun getViewType(): Int {
        return HotLayoutIds.hotSpotTopicCell
    }

    override fun isVisible(): Boolean = false
}
