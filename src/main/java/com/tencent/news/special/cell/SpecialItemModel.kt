/*
 * Models the special header cell as a low-priority item whose secondary behavior is a margin
 * divider built with 2, using equal padding values from one dimension resource.
 */
package com.tencent.news.special.cell

import com.tencent.news.extension.getDimenPixelSize
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.special.SpecialLayoutTypeIds

class SpecialItemModel(item: Item) : NewsListItem(item) {

    init {
        // 低优先级
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(SpecialPaddingBehavior())
    }

    override fun getViewType(): Int = SpecialLayoutTypeIds.layoutSpecialHeader

    override fun getMaxCount(): Int = 28

    class SpecialPaddingBehavior : MarginDividerBehavior(2) {
        override fun getPadding(): IntArray {
            // Both array entries come from this single lookup of ResourceIds.D47, so they always
            // match.
            val res = getDimenPixelSize(ResourceIds.D47)
            return intArrayOf(res, res)
        }
    }
}
