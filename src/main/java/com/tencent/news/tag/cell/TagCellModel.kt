/*
 * Wraps an Item as a list entry that uses the tag cell view type and reports false from isVisible.
 */
package com.tencent.news.tag.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagResourceIds

class TagCellModel(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int {
        return TagResourceIds.tagCellViewType
    }

    override fun isVisible(): Boolean {
        return false
    }
}
