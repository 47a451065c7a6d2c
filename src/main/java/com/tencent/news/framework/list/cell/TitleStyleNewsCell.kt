/*
 * Presents an item as a title-style news entry with the mixed_top view type, a fixed title style
 * and video auto-play turned on.
 */
package com.tencent.news.framework.list.cell

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds

/**
 * Description: 标题页样式的新闻子条目.
 */
internal class TitleStyleNewsCell(item: Item?) : NewsListItem(item) {

    /**
     * Builds a new config on each call, converting the title dimension to pixels and pairing it
     * with the primary and secondary title colors.
     */
    override fun getTitleStyleConfig(): ListItemTitleStyleConfig =
        ListItemTitleStyleConfig(
            getDimenPixels(ResourceIds.titleDimen),
            ResColors.titleColor,
            ResColors.titleSecondaryColor,
        )

    override fun getViewType(): Int {
        return NewsListLayouts.mixed_top
    }

    override fun isAutoPlayVideo(): Boolean = true
}
