package com.tencent.news.topic.recommend.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.mainpage.tab.recommend.RecommendLayoutIds

/**
 * Registers pic show type 504; with a null item filter no extra precondition on the item applies.
 */
@RegListItemRegister(priority = 4002)
class MoreContentGuideBarCellCreator: PicShowTypeFactory(
    // 绑定Item类型
    picShowType = 504,

    // 设置布局id
    viewType = RecommendLayoutIds.RECOMMEND_LAYOUT_ID_4,

    // 设置ItemHolder
    itemConverter = { RecommendBehaviorCell(it) },

    // 设置ViewHolder
    viewHolderCreator = { RecommendTitleViewHolder(it) },

    itemFilter = null,
)
