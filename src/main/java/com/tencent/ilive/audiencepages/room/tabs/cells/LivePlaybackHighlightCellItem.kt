/*
 * Wraps an Item, built by the factory for picShowType 1042, as a list cell whose view type selects
 * the highlight-cell holder branch, with LowPriorityBehavior as its secondary behavior.
 */
package com.tencent.ilive.audiencepages.room.tabs.cells

import com.tencent.ilive.audience.AudienceCellTypes
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.ListBehavior
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

class LivePlaybackHighlightCellItem(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int {
        return AudienceCellTypes.LIVE_PLAYBACK_HIGHLIGHT_CELL
    }

    override fun getSecondaryBehavior(): ListBehavior = LowPriorityBehavior()
}
