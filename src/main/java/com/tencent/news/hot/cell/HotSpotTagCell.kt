/*
 * Behavior cell that keeps the margin divider from HotSpotBehaviorCell2 but uses the hot-spot tag
 * layout.
 */
package com.tencent.news.hot.cell

import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Item

class HotSpotTagCell(item: Item?) : HotSpotBehaviorCell2(item) {
    override fun getViewType() = HotLayoutIds.hotSpotTag
}
