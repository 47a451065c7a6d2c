package com.tencent.news.tag.biz.hometeam.cell

import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item

class HomeTeamCellProvider constructor(key: String?) : NewsListView(key, HomeTeamViewHolderFactory()) {

    /**
     * Every cached item becomes a HomeTeamNewsCell, whatever its position or type.
     */
    override fun createItemFromCache(position: Int, item: Item?): ListItemHolder {
        return HomeTeamNewsCell(item)
    }

    /**
     * Every item counts as a channel item here, whatever id it has.
     */
    override fun isChannelItem(id: String?, item: Item?): Boolean {
        return true
    }
}
