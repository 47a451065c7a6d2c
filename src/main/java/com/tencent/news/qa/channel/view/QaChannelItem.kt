/*
 * Wraps an Item as a news list entry whose view type is the fixed ChannelResIdsC.resId2, so every
 * such entry reports the same view type.
 */
package com.tencent.news.qa.channel.view

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.channel.ChannelResIdsC

/**
 * 热问频道列表项模型。
 */
class QaChannelItem(item: Item) : NewsListItem(item) {

    /** 返回该列表项对应的视图类型 */
    override fun getViewType(): Int {
        return ChannelResIdsC.resId2
    }

    /**
     * Both the primary and the secondary behavior are set to LowPriorityBehavior as soon as the
     * item is constructed.
     */
    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

}
