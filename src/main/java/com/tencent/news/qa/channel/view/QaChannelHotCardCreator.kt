/*
 * Registers a list item factory for pic show type 800 in which items become QaChannelAnswerCell,
 * QaChannelHotCard renders them as resId6, and every item passes the filter.
 */
package com.tencent.news.qa.channel.view

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.channel.ChannelResIdsC

@RegListItemRegister(priority = 3600)
class QaChannelHotCardCreator : PicShowTypeFactory(
    picShowType = 800,
    viewType = ChannelResIdsC.resId6,
    itemConverter = { QaChannelAnswerCell(it) },
    viewHolderCreator = { QaChannelHotCard(it) },
    itemFilter = {  true  }
)
