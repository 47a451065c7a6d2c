/*
 * Cell data for a CP video collection item. It reports the same view type that
 * CpVideoCollectionCellCreator registers, and it sets LowPriorityBehavior as both its primary and
 * secondary behavior.
 */
package com.tencent.news.user.cell

import com.tencent.news.biz.user.UserResIdsC
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

class CpVideoCollectionCellData(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int {
        return UserResIdsC.COMMON_TYPE_CP_VIDEO_COLLECTION
    }

    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }
}
