/*
 * List model wrapping an Item for the channel recommendation card: it reports view type
 * newsLayoutN1 and returns 12 from getMaxCount.
 */
package com.tencent.news.channel.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.model.pojo.Item

class ChannelRecommendItem(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int {
        return NewsTabLayoutRes.newsLayoutN1
    }

    override fun getMaxCount(): Int {
        return 12
    }
}
