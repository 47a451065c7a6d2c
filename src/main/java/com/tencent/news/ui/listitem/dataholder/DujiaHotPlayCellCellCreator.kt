/*
 * Registers, at priority 4000, a factory mapping show type 1037 to the hot play cell layout,
 * wrapping items in DujiaHotPlayModel and views in DujiaHotPlayViewHolder.
 */
package com.tencent.news.ui.listitem.dataholder

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.news.list.NewsListResourceIds

@RegListItemRegister(priority = 4000)
class DujiaHotPlayCellCellCreator : PicShowTypeFactory(
    1037,
    NewsListResourceIds.layoutDujiaHotPlayCell,
    {
        DujiaHotPlayModel(it)
    },
    {
        DujiaHotPlayViewHolder(it)
    },
    null,
)
