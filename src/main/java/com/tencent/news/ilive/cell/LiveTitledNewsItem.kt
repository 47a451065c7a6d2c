/*
 * List model that LiveCellRegister creates for live items. It reports LIVE_CELL_TYPE, which makes
 * the register build a LiveCellViewHolder for it.
 */
package com.tencent.news.ilive.cell

import com.tencent.news.audience.AudienceTypes
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig
import com.tencent.news.newslist.behavior.config.TitleStyleFactory

class LiveTitledNewsItem(item: Item) : NewsListItem(item) {
    /**
     * Overrides the title style with the default one from TitleStyleFactory.
     */
    override fun getTitleStyleConfig(): ListItemTitleStyleConfig? = TitleStyleFactory.createDefaultTitleStyle()

    override fun getViewType(): Int = AudienceTypes.LIVE_CELL_TYPE
}
