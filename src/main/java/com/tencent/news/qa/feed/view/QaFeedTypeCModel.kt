/*
 * List model for picShowType 597, whose view type resId4 makes QaFeedItemProvider build
 * QaFeedThreeCell.
 */
package com.tencent.news.qa.feed.view

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.feed.FeedResIdsB

class QaFeedTypeCModel(item: Item) : NewsListItem(item) {
    override fun getViewType(): Int = FeedResIdsB.resId4
}
