/*
 * Wraps an Item as a list cell of the recommend-page view type that always reports itself as not
 * visible.
 */
package com.tencent.news.biz.morningpost.cell

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class MorningPostSpecialItem(item: Item?) : NewsListItem(item) {

    override fun getViewType(): Int {
        return Cell724Ids.morningPostRecommendPageItem
    }

    override fun isVisible(): Boolean {
        return false
    }
}
