/*
 * Registers a list item factory for pic-show Items. resolveItem turns an Item whose picShowType is
 * 1023 into a PicShowListItem, and that model's view type, resId_PicShowType, is the one
 * createViewHolder answers with a VideoNewsViewHolder. Any other data or view type gives null.
 */
package com.tencent.news.framework.list.model

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.biz.default_listitems.ListItemIdsD
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item

@RegListItemRegister(priority = 700)
class PicShowTypeListRegister : ListItemFactory {

    override fun resolveItem(data: Any?): ListItemHolder? {
        // Null or non-Item data makes the safe cast yield null and falls to else, so the hard cast
        // on the next line only runs on an Item.
        return when (((data as? Item)?.picShowType)) {
            1023 -> PicShowListItem(data as Item)
            else -> null
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        return when (viewType) {
            ListItemIdsD.resId_PicShowType -> VideoNewsViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType))
            else -> null
        }
    }

    override fun isSupported(data: Any?): Boolean? {
        // Support checks are handed to ListItemHelper2 along with this factory.
        return ListItemHelper2.canHandleItem(this, data)
    }
}
