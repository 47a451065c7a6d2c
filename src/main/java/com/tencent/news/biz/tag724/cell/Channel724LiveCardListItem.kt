package com.tencent.news.biz.tag724.cell

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

/**
 * The 724 channel's live card (show type 711): one list cell whose item carries the live items in
 * its moduleItemList, shown by [Channel724LiveCardViewHolder].
 */
class Channel724LiveCardListItem(item: Item?) : NewsListItem(item) {
    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int = Cell724Ids.channel_724_live_card
}
