/*
 * Lists videos through a mini-video adapter, wrapping each non-null Item in a LikeListItem.
 * Display items take the same path as cached ones.
 */
package com.tencent.news.mine

import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.protocol.IModuleArticles
import com.tencent.news.minivideo.adapter.MiniVideoListAdapter
import com.tencent.news.minivideo.view.LikeListItem
import com.tencent.news.model.pojo.Item

class MineVideoListAdapter(channel: String) :
    NewsListView(channel, MiniVideoListAdapter()) {

    override fun createItemFromCache(index: Int, item: Item?): ListItemHolder? {
        return if (null == item) {
            null
        } else {
            LikeListItem(item)
        }
    }

    override fun createDisplayItem(index: Int, item: IModuleArticles?): ListItemHolder? {
        // A null module passes the nullable cast and yields no holder. A non-null module that is
        // not an Item throws ClassCastException.
        return createItemFromCache(index, item as Item?)
    }
}
