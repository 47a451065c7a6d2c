/*
 * Wraps an Item as a list entry whose view type is the newsLayoutN5 layout and whose getMaxCount
 * returns 28.
 */
package com.tencent.news.likeradio

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.model.pojo.Item

class LikeRadioListItem(item: Item) : NewsListItem(item) {
    override fun getViewType(): Int {
        return NewsTabLayoutRes.newsLayoutN5
    }

    override fun getMaxCount(): Int {
        return 28
    }
}
