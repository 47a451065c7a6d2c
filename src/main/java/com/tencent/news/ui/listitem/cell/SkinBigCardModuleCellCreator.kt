/*
 * Registers, at priority 4000, a factory that maps pic show type 588 to layout cell19,
 * SkinBigCardItem data and SkinBigCardModuleViewHolder.
 */
package com.tencent.news.ui.listitem.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.biz.default_listitems.ListItemIdsD
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(priority = 4000)
class SkinBigCardModuleCellCreator : PicShowTypeFactory(
    588,
    ListItemIdsD.cell19,
    { SkinBigCardItem(it) },
    { SkinBigCardModuleViewHolder(it) },
    null,
)
