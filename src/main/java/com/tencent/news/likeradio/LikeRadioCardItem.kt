/*
 * Wraps an Item as a list entry whose view type is the newsLayoutN3 layout and whose getMaxCount
 * returns 28.
 */
package com.tencent.news.likeradio

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.model.pojo.Item

class LikeRadioCardItem(item: Item) : NewsListItem(item) {
    override fun getViewType(): Int {
        return NewsTabLayoutRes.newsLayoutN3
    }

    override fun getMaxCount(): Int {
        return 28
    }
}
