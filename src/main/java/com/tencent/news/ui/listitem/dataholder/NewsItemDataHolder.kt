/*
 * List model for the two-image row. It reports the double-image view type and carries a
 * replaceable cell layout and style that DoubleImageViewHolder reads when binding and on click. It
 * also exposes the first two module items as the left and right entries.
 */
package com.tencent.news.ui.listitem.dataholder

import com.tencent.news.framework.list.cell.CellConfig
import com.tencent.news.framework.list.cell.ToggleState
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class NewsItemDataHolder(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int = NewsListResourceIds.doubleImageViewType

    /**
     * Mutable, so a caller can swap the config after construction; the holder starts with its own
     * fresh default.
     */
    var cellLayout: CellConfig = createDefaultCellLayout()
    var cellStyle: ToggleState = createDefaultCellStyle()

    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = MarginDividerBehavior()
    }

    /**
     * Computed on each read; getOrNull yields null when the module list is null or too short. For
     * example, a one-element list gives a first item but a null second item.
     */
    val firstItem: Item? get() = item.moduleItemList?.getOrNull(0)

    val secondItem: Item? get() = item.moduleItemList?.getOrNull(1)
}
