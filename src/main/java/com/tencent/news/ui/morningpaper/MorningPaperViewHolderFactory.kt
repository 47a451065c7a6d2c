/*
 * Connects morning paper entries to the list framework. An Item whose picShowType is 438 becomes a
 * MorningPaperItemModel, and its view type, layoutId45, is inflated into a MorningPaperViewHolder.
 * resolveItem returns null for any other input, and createViewHolder returns null for any other
 * view type.
 */
package com.tencent.news.ui.morningpaper

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item

@RegListItemRegister(priority = 2401)
class MorningPaperViewHolderFactory : ListItemFactory {
    override fun resolveItem(item: Any?): ListItemHolder? {
        return if (item is Item && item.picShowType == 438) {
            MorningPaperItemModel(item)
        } else null
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        return when (viewType) {
            HotLayoutIds.layoutId45 -> {
                // Passing false for attachToRoot lets parent supply layout params only, so the
                // list can attach the view itself.
                LayoutInflater.from(context).inflate(viewType, parent, false).let {
                    MorningPaperViewHolder(it)
                }
            }
            else -> null
        }
    }

    override fun isSupported(data: Any?): Boolean? =
        ListItemHelper2.canHandleItem(this, data)
}
