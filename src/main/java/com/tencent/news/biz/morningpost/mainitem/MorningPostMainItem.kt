/*
 * Wraps a news Item as a list cell that uses the morning post main view type and reports a maximum
 * count of one.
 */
package com.tencent.news.biz.morningpost.mainitem

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

/**
 * 早报主开头
 */
class MorningPostMainItem(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int = Cell724Ids.morningPostMainItem

    override fun getMaxCount(): Int = 1
}
