/*
 * Wraps an Item as a list cell whose only override maps it to the morning-post video view type.
 */
package com.tencent.news.biz.morningpost.cell

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class MorningPostVideoItem(newsItem: Item?) : NewsListItem(newsItem) {

    override fun getViewType(): Int {
        return Cell724Ids.morningPostVideoItem
    }
}
