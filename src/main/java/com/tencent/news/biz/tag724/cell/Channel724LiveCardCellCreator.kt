package com.tencent.news.biz.tag724.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(
    priority = 4004
)
class Channel724LiveCardCellCreator : PicShowTypeFactory(
    showType = 711,
    layoutId = Cell724Ids.channel_724_live_card,
    itemHolderFactory = { item -> Channel724LiveCardListItem(item) },
    cellViewHolderFactory = { view -> Channel724LiveCardViewHolder(view) },
    acceptFilter = { item ->
        item.moduleItemList?.filter {
            // The card is accepted only when at least three module items are available; a null
            // list counts as zero.
            it.isAvailable()
        }?.size ?: 0 >= 3
    }
)
