/*
 * Wraps an Item as a news list entry that uses the QA primary item view type.
 */
package com.tencent.news.qa.mine.view

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.mine.MineResIds

class QaMineItemPrimary(item: Item) : NewsListItem(item) {

    override fun getViewType(): Int {
        return MineResIds.qaPrimaryItem
    }
}
