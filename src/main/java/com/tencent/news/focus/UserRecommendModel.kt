/*
 * Wraps an Item as a list model that renders with focusLayoutTextId, the layout used by
 * UserRecommendViewHolder.
 */
package com.tencent.news.focus

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class UserRecommendModel(item: Item?) : NewsListItem(item) {

    override fun getViewType(): Int {
        return FocusLayoutIds.focusLayoutTextId
    }
}
