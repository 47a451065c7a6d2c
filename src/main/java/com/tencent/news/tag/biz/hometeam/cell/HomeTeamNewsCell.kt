package com.tencent.news.tag.biz.hometeam.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayoutIds

class HomeTeamNewsCell(article: Item?) : NewsListItem(article) {
    /**
     * A very high cap so the list does not cut off items.
     */
    override fun getMaxCount(): Int = 99999

    override fun getViewType(): Int {
        return TagLayoutIds.homeTeamNewsCell
    }

    /**
     * Returning false makes the cell non-clickable as a list row.
     */
    override fun isEnabled(): Boolean {
        return false
    }
}
