/*
 * List entry for an item that reports HotLayoutIds.horizontalPullCell as its view type, the value
 * HotHorizontalPullCell.getItemSpacing also returns.
 */
package com.tencent.news.hot.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Item

class HotNewsCell(data: Item?) : NewsListItem(data) {
    override fun getViewType(): Int {
        return HotLayoutIds.horizontalPullCell
    }
}
