/*
 * Registers a list factory that pairs show type 462 and Cell724Ids.moduleView with
 * Tag724DefaultItem wrapping and GoodMorningModuleViewViewHolder.
 */
package com.tencent.news.biz.tag724.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.isTrue
import com.tencent.news.list.framework.RegListItemRegister

/**
 * The last lambda checks moduleItemList, and a null list hands null to isTrue instead of a
 * Boolean.
 */
@RegListItemRegister(priority = 4004)
class GoodMorningModuleViewCellCreator : PicShowTypeFactory(
    462,
    Cell724Ids.moduleView,
    { Tag724DefaultItem(it) },
    ::GoodMorningModuleViewViewHolder,
    { it.moduleItemList?.isNotEmpty().isTrue() }
)
