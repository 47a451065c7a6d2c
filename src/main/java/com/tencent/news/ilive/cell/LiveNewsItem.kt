/*
 * List model for a live news Item that reports LIVE_NEWS_TYPE as its view type and otherwise
 * behaves as a NewsListItem.
 */
package com.tencent.news.ilive.cell

import com.tencent.news.audience.AudienceTypes
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class LiveNewsItem(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int = AudienceTypes.LIVE_NEWS_TYPE
}
