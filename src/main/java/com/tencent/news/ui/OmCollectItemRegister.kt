/*
 * Registers a list-item factory at priority 800. Items that pass isModuleItemType79 are wrapped in
 * a BehaviorListItem, and the omCollectHeader view type is built as an OmCollectHeader holder. All
 * other data and view types yield null.
 */
package com.tencent.news.ui

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.data.isModuleItemType79
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.user.UserLayoutRes

@RegListItemRegister(priority = 800)
class OmCollectItemRegister : ListItemFactory {
    override fun resolveItem(data: Any?): ListItemHolder? =
        if (data is Item && data.isModuleItemType79()) {
            BehaviorListItem(data)
        } else {
            null
        }

    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? =
        when (viewType) {
            // The view type doubles as the layout resource, so it is passed straight to the
            // inflater.
            UserLayoutRes.omCollectHeader -> OmCollectHeader(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType))
            else -> null
        }

    override fun isSupported(data: Any?): Boolean? = ListItemHelper2.canHandleItem(this, data)
}
