/*
 * Holds one channel tag and whether it is the selected one, and reports the fmTagItem view type so
 * FmViewHolderFactory binds it with FmTagViewHolder.
 */
package com.tencent.news.biz.oppofold.view.channel

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.tag.TagInfoItem

class FmTagItem(tagInfoItem: TagInfoItem, selected: Boolean) : ListItemHolder() {
    private var tagItem: TagInfoItem = tagInfoItem
    private var selected: Boolean = false

    init {
        this.selected = selected
    }

    fun isSelected() = selected

    fun getTagItem(): TagInfoItem = tagItem

    override fun getViewType(): Int {
        return Cell724Ids.fmTagItem
    }
}
