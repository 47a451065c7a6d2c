package com.tencent.news.ui.listitem.staffpick

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.news.list.NewsListResourceIds

/**
 * 推荐位卡片 Header
 */
@RegListItemRegister(priority = 4000)
class StaffPickThemeCardHeaderCellCreator : PicShowTypeFactory(
    612,
    NewsListResourceIds.staffPickThemeCardHeaderLayout,
    { StaffPickTopicItem(it) },
    { StaffPickThemeCardHeaderViewHolder(it) },
    null
)
