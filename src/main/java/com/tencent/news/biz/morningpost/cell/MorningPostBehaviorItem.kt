/*
 * Wraps an Item as a list cell of the morning-post behavior view type, gives it a
 * LowPriorityBehavior as its secondary behavior, and caps its count at 15.
 */
package com.tencent.news.biz.morningpost.cell

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

class MorningPostBehaviorItem(item: Item?): NewsListItem(item) {

    init {
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int {
        return Cell724Ids.morningPostBehaviorItem
    }

    /**
     * 数量上限
     */
    override fun getMaxCount(): Int {
        return 15
    }

}
