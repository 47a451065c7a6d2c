/*
 * Wraps an Item as a list model with view type resId3, the same type QaFeedNoImgExpCellCreator
 * registers.
 */
package com.tencent.news.qa.feed.view

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.feed.FeedResIdsB

class QaFeedNoImgExpModel(item: Item) : NewsListItem(item) {
    override fun getViewType(): Int = FeedResIdsB.resId3
}
