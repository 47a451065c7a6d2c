/*
 * List cell model that always reports the anim-cell view type.
 */
package com.tencent.news.biz.tag724.cell

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.divider.DividerPaddingBehavior
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

internal class Tag724AnimCell(item: Item?) : NewsListItem(item) {

    /**
     * Installs low-priority as the primary behavior and divider padding as the secondary one when
     * the cell is built.
     */
    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(DividerPaddingBehavior())
    }

    override fun getViewType(): Int = Cell724Ids.animCell
}
