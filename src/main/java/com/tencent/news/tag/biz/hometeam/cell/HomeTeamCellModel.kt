/*
 * List item model that wraps an Item, reports the home team cell layout as its view type, attaches
 * a low-priority secondary behavior, and returns fixed visibility and max-count values.
 */
package com.tencent.news.tag.biz.hometeam.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayoutIds

class HomeTeamCellModel(newsListItem: Item?) : NewsListItem(newsListItem) {

    init {
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int {
        return TagLayoutIds.homeTeamCell
    }

    override fun isVisible(): Boolean {
        return false
    }

    override fun getMaxCount(): Int {
        return 99999
    }
}
