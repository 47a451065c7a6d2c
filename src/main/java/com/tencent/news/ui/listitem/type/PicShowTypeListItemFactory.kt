/*
 * Registered list item factory that claims items whose picShowType is 440 and wraps them as
 * ArticleTypeItem. It builds a DefaultItemType holder only for the default item layout type.
 * resolveItem and createViewHolder both return null for input they do not match.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.ResourceIdBlockA
import com.tencent.news.framework.list.view.createViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.list.framework.ListItemHelper2

@RegListItemRegister(priority = 2701)
class PicShowTypeListItemFactory : ListItemFactory {
    override fun resolveItem(item: Any): ListItemHolder? {
        // Non-Item input, or any picShowType other than 440, gives null.
        return (item as? Item)?.picShowType?.takeIf { it == 440 }?.let { ArticleTypeItem(item) }
    }

    override fun isSupported(item: Any?): Boolean? {
        return ListItemHelper2.canHandleItem(this, item)
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        return if (viewType == ResourceIdBlockA.defaultItemTypeLayout) {
            DefaultItemType(context)
        } else {
            // For any other view type, null short-circuits the let, so createViewHolder is not
            // called.
            null
        }?.let {
            createViewHolder(it)
        }
    }
}
