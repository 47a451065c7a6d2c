/*
 * Registers a cell factory for picture show type 711, using the 724 live-card layout, list item
 * and view holder. An item qualifies only if at least three of its module items pass the
 * availability check.
 */
package com.tencent.news.biz.tag724.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(
    priority = 4004
)
class Channel724LiveCardCellCreator : PicShowTypeFactory(
    711,
    Cell724Ids.channel_724_live_card,
    { item -> Channel724LiveCardListItem(item) },
    { view -> Channel724LiveCardViewHolder(view) },
    { item ->
        item.moduleItemList?.filter {
            // A null module list counts as zero, so that item is rejected.
            CalendarItemUtils.isAvailable(it)
        }?.size ?: 0 >= 3
    }
)
