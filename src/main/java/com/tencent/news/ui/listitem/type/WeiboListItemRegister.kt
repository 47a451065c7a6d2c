/*
 * Registers the factory that turns pic-show-type 540 items into WeiboItemModel and builds their
 * view holders. Because that model reports layoutF, createViewHolder answers this view type with
 * an AttentionTimeViewHolder wrapped in a touch layout.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.NewsListItemFactory
import com.tencent.news.framework.list.view.NewsItemViewHolder2
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item

@RegListItemRegister(priority = 4000)
class WeiboListItemRegister : ListItemFactory {

    override fun resolveItem(item: Any?): ListItemHolder? {

        // Returning null for non-Item data, or for any item outside type 540, leaves it unresolved
        // here.
        if (item !is Item) {
            return null
        }

        val validItem = item


        val model = when {
            ItemClassifier.isPicShowType540(validItem) -> WeiboItemModel(validItem)

            else -> null
        }

        return model
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {

        if (viewType == WeiboLayoutIds.layoutF) {
            val holder = AttentionTimeViewHolder(context)

            val contentView = NewsListItemFactory.wrapWithTouchLayout(context, holder.itemView)

            // Both the inner view and the touch wrapper carry the holder as their tag, so it can
            // be found from either view.
            holder.itemView.tag = holder

            contentView.tag = holder

            return NewsItemViewHolder2(contentView)
        }
        return null
    }
}
