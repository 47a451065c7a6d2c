/*
 * Builds view holders for list layouts that do not map to a single Item. resolveItem always
 * returns null, so this factory never makes holder models and only turns known layout ids into
 * wrapped view holders. isSupported defers to ListItemHelper2, and priority 4000 is passed to the
 * registration annotation.
 */
package com.tencent.news.framework.list

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.NewsResourceIds
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.framework.list.view.NewsItemViewHolder2
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.ui.listitem.ListItemView
import com.tencent.news.ui.listitem.type.ContextTypedItem
import com.tencent.news.ui.listitem.type.IconItemViewHolder
import com.tencent.news.ui.listitem.type.ListTypeItemHolder
import com.tencent.news.ui.listitem.type.ThemedListItem
import com.tencent.news.ui.listitem.type.VideoCoverListItem

/**
 * 非单个 Item 对应的 ListItemView id
 */
@RegListItemRegister(priority = 4000)
class NewsListItemRegister2 : ListItemFactory {
    override fun isSupported(item: Any?): Boolean? = ListItemHelper2.canHandleItem(this, item)

    override fun resolveItem(item: Any?): ListItemHolder? {
        return null
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, layoutId: Int): BaseViewHolder<*>? {
        var realItemView: ListItemView? = null

        // An else-if chain, so the first matching id decides the view. An id outside these five
        // leaves realItemView null.
        if (layoutId == NewsResourceIds.videoCoverListItem) {
            realItemView = VideoCoverListItem(context)
        } else if (layoutId == NewsResourceIds.iconListItem) {
            realItemView = IconItemViewHolder(context)
        } else if (layoutId == NewsListResourceIds.listTypeItem) {
            realItemView = ListTypeItemHolder(context)
        } else if (layoutId == NewsListResourceIds.themedListItemLayout) {
            realItemView = ThemedListItem(context)
        } else if (layoutId == NewsListResourceIds.contextTypedItemLayout) {
            realItemView = ContextTypedItem(context)
        }

        // The view is wrapped in a touch layout, and the ListItemView is set as tag on both its
        // own root and the wrapper, the same steps as the package-level createViewHolder.
        if (realItemView != null) {
            // 将 ListItemView 包裹后创建 ViewHolder
            val detector = NewsListItemFactory.wrapWithTouchLayout(context, realItemView.itemView)
            realItemView.itemView.tag = realItemView
            detector.tag = realItemView

            return NewsItemViewHolder2(detector)
        }
        // Reached only for layout ids that none of the branches know.
        return null
    }
}
