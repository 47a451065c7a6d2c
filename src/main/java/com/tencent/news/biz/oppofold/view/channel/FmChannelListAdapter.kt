/*
 * Feeds a news list with one FmTagItem per article, built from the article's tag info and flagged
 * selected when its position equals selectedIndex; FmViewHolderFactory turns those holders into
 * FmTagViewHolder rows.
 */
package com.tencent.news.biz.oppofold.view.channel

import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.protocol.IModuleArticles
import com.tencent.news.model.pojo.Item

class FmChannelListAdapter : NewsListView("", FmViewHolderFactory()) {
    private var selectedIndex = 0

    override fun createItemFromCache(position: Int, article: Item): ListItemHolder {
        // The selected flag is fixed when the holder is built, so a later change to selectedIndex
        // needs rows to be recreated.
        return FmTagItem(article.getTagInfoItem(), selectedIndex == position)
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        refreshFrom(-1)
    }

    override fun createDisplayItem(position: Int, article: IModuleArticles?): ListItemHolder {
        return createItemFromCache(position, article as Item)
    }
}
