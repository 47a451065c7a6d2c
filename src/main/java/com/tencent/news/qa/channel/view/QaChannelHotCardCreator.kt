package com.tencent.news.qa.channel.view

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.channel.ChannelResIdsC

/**
 * Binds show type 800 to the hot card layout, and it is always visible; 3600 sets its registration
 * priority.
 */
@RegListItemRegister(priority = 3600)
class QaChannelHotCardCreator : PicShowTypeFactory(
    picShowType = 800,
    layoutId = ChannelResIdsC.qa_channel_hot_card,
    cellFactory = { QaChannelAnswerCell(it) },
    viewHolderCreator = { QaChannelHotCard(it) },
    visible = {  true  }
)
