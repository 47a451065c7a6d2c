/*
 * Pairs one kind of list entry with its view: resolveItem wraps an Item whose picShowType is 9003
 * in a SchemeItemModel, which reports articleEndEntranceLayout as its view type. createViewHolder
 * answers that same view type with a NormalArticleEndEntranceViewHolder built on an inflated item
 * view.
 */
package com.tencent.news.framework.list.model

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.biz.default_listitems.DefaultListItemIds
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item

@RegListItemRegister(priority = 4000)
class ArticleEndEntranceRegister : ListItemFactory {

    override fun resolveItem(any: Any?): ListItemHolder? {
        // A null or non-Item argument fails the is-check and also yields null, as does any other
        // picShowType.
        return if (any is Item && any.picShowType == 9003) {
            SchemeItemModel(any)
        } else {
            null
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        return if (viewType == DefaultListItemIds.articleEndEntranceLayout) {
            NormalArticleEndEntranceViewHolder(ListItemFactory.ItemViewInflater.inflateItemView(context, parent, viewType))
        } else {
            null
        }
    }
}
