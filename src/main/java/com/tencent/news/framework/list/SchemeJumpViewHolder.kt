/*
 * Holds the scheme jump card, whose only content is a related collection bar filled on each bind
 * from the cell's item, title and position.
 */
package com.tencent.news.framework.list

import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.ui.view.RelateCollectionBottomBar

/**
 * 点击scheme后跳转的新页面，页面有一个关联卡片
 *
 */
class SchemeJumpViewHolder(itemView: View) : BaseNewsViewHolder<SchemeJumpCellData>(itemView) {
    /**
     * Found in itemView on first access and reused across binds.
     */
    val relateBar: RelateCollectionBottomBar by lazy {
        itemView.findViewById(ListResourceIds.relateCollectionBottomBar)
    }

    /**
     * The bound holder must be a SchemeJumpCellData, or the cast below throws a
     * ClassCastException.
     */
    override fun onBindContent(holder: ListItemHolder) {
        // BaseNewsViewHolder extends the raw BaseViewHolder, so the bound holder arrives as a ListItemHolder.
        val data = holder as SchemeJumpCellData
        relateBar.setData(data.item, data.title, data.position)
    }
}
