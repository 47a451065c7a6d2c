/*
 * Registers a factory that maps picShowType 474 to view type ChupinIdsA.resId05, creating
 * ChupinPageFocusUserCellModel and ChupinPageFocusUserViewHolder through the given lambdas.
 */
package com.tencent.news.chupin.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.biz.chupin.ChupinIdsA
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(priority = 4000)
class ChupinPageFocusUserCellCellCreator : PicShowTypeFactory(
    474,
    ChupinIdsA.resId05,
    { ChupinPageFocusUserCellModel(it) },
    { ChupinPageFocusUserViewHolder(it) },
    null,
)
