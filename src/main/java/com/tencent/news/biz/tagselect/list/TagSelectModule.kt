/*
 * Wraps an Item as a list entry that uses the tag-module view type, and its isVisible override
 * always returns false.
 */
package com.tencent.news.biz.tagselect.list

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class TagSelectModule(item: Item) : NewsListItem(item) {
    override fun getViewType(): Int {
        return Cell724Ids.tagModuleViewType
    }

    override fun isVisible(): Boolean {
        return false
    }
}
