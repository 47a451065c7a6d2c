/*
 * Wraps an Item as a list entry whose view type is the newsLayoutN7 layout and whose getMaxCount
 * returns 28.
 */
package com.tencent.news.likeradio

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.model.pojo.Item

class LikeRadioBannerItem(item: Item) : NewsListItem(item) {
    override fun getViewType(): Int {
        return NewsTabLayoutRes.newsLayoutN7
    }

    override fun getMaxCount(): Int {
        return 28
    }
}
