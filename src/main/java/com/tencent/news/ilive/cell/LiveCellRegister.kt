/*
 * Connects live cells to the list framework. resolveItem wraps a matching Item in a
 * LiveTitledNewsItem, which reports LIVE_CELL_TYPE. That view type later comes back to
 * createViewHolder, which builds a LiveCellViewHolder and wraps it for the list.
 */
package com.tencent.news.ilive.cell

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.audience.AudienceTypes
import com.tencent.news.framework.list.view.createViewHolder as createListViewHolder
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item

@RegListItemRegister
class LiveCellRegister : ListItemFactory {
    override fun resolveItem(item: Any): ListItemHolder? {
        // The safe cast means non-Item values, and Items with any other picShowType, fall through
        // to null and are not resolved here.
        return if ((item as? Item)?.picShowType == 523) {
            LiveTitledNewsItem(item)
        } else {
            null
        }
    }

    override fun isSupported(item: Any?): Boolean? = ListItemHelper2.canHandleItem(this, item)

    override fun createViewHolder(context: Context, viewGroup: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        // Any view type other than LIVE_CELL_TYPE gives null, so the let skips the wrapping and
        // null is returned.
        return when (viewType) {
            AudienceTypes.LIVE_CELL_TYPE -> LiveCellViewHolder(context)
            else -> null
        }?.let { createListViewHolder(it) }
    }
}
