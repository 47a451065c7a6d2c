/*
 * List model for picShowType 598, whose view type resId1 makes QaFeedItemProvider build
 * QaFeedOneCell.
 */
package com.tencent.news.qa.feed.view

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.feed.FeedResIdsB

class QaFeedTypeAModel(item: Item) : NewsListItem(item) {
    override fun getViewType(): Int = FeedResIdsB.resId1
}
