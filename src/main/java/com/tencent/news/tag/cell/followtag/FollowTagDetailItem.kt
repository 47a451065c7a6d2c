/*
 * Wraps an Item as a list entry that maps to the follow-tag detail cell layout and reports itself
 * as not visible.
 */
package com.tencent.news.tag.cell.followtag

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayouts

class FollowTagDetailItem(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int {
        return TagLayouts.followTagDetailCell
    }

    override fun isVisible(): Boolean {
        return false
    }
}
