/*
 * Registers a list factory at priority 4003 that pairs Cell724Ids.CELL_ID with Tag724SixthItem
 * models and GoodMorningNewsViewHolder views.
 */
package com.tencent.news.biz.tag724.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(priority = 4003)
class GoodMorningVerticalCellCreator :
    PicShowTypeFactory(330,
        Cell724Ids.CELL_ID, { item ->
            Tag724SixthItem(item)
        }, { view ->
            GoodMorningNewsViewHolder(view)
        }, null)
