/*
 * Registers the list cell for pic show type 505: each item becomes a RecommendTopicCell shown by
 * CpTripleImageModuleViewHolder, and only items with at least three module items qualify.
 */
package com.tencent.news.topic.recommend.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(priority = 4006)
class CpTripleImageModuleCellCreator: PicShowTypeFactory(
    // 绑定Item类型
    picShowType = 505,
    // 设置布局id
    viewType = WeiboLayoutIds.layoutE,
    // 设置ItemHolder
    itemConverter = { RecommendTopicCell(it) },
    // 设置ViewHolder
    viewHolderCreator = { CpTripleImageModuleViewHolder(it) },
    // 增加当前 ItemHolder/ViewHolder 工作的前置条件
    itemFilter = { it.moduleItemList.size >= 3 }
)
