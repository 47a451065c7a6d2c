/*
 * Defines a list cell with view type resId11 that reports itself as fixed at the top through
 * isFixedTop.
 */
package com.tencent.news.qa.channel.view

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.channel.ChannelResIdsC

class QaChannelQuestionCell(item: Item) : NewsListItem(item) {

    override fun getViewType(): Int {
        return ChannelResIdsC.resId11
    }

    override fun isFixedTop(): Boolean {
        return true
    }
}
