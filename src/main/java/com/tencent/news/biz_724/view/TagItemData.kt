/*
 * List holder for one tag taking one grid column; a titlePosition above -1 makes
 * ItemSpacingDecoration count columns from the item after that position.
 */
package com.tencent.news.biz_724.view

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.tag.TagInfoItem

class TagItemData(val tagInfo: TagInfoItem, val titlePosition: Int, var isExpanded: Boolean, var isSelected: Boolean) :
    ListItemHolder() {

    override fun getViewType(): Int = Cell724Ids.tagViewType

    override fun getSpanCount(): Int = 1
}
