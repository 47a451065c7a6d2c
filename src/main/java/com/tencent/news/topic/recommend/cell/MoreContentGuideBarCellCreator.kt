package com.tencent.news.topic.recommend.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.mainpage.tab.recommend.RecommendLayoutIds

/**
 * Registers view type 504; with a null matcher no extra precondition on the item applies.
 */
@RegListItemRegister(priority = 4002)
class MoreContentGuideBarCellCreator: PicShowTypeFactory(
    // 绑定Item类型
    itemViewType = 504,

    // 设置布局id
    layoutId = RecommendLayoutIds.moreContentGuideBar,

    // 设置ItemHolder
    factory = { RecommendBehaviorCell(it) },

    // 设置ViewHolder
    viewHolderFactory = { RecommendTitleViewHolder(it) },

    matcher = null,
)
