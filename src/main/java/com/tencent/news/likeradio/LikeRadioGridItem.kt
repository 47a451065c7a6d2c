/*
 * Wraps an Item as a list entry whose view type is the newsLayoutN9 layout and whose getMaxCount
 * returns 28.
 */
package com.tencent.news.likeradio

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.model.pojo.Item

class LikeRadioGridItem(item: Item) : NewsListItem(item) {
    override fun getViewType(): Int {
        return NewsTabLayoutRes.newsLayoutN9
    }

    override fun getMaxCount(): Int {
        return 28
    }
}
