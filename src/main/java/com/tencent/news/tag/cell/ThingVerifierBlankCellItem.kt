/*
 * Wraps an item as a list entry whose view type is the blank-question cell layout.
 */
package com.tencent.news.tag.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayouts

/**走证-问题文本*/
class ThingVerifierBlankCellItem(item: Item?): NewsListItem(item) {
    override fun getViewType(): Int {
        return TagLayouts.thingVerifierBlankCell
    }
}
