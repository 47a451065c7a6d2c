/*
 * A list item factory bound to one picShowType and one view type. Items whose picShowType matches
 * are converted by itemConverter, and view holders are created only for the configured view type.
 */
package com.tencent.news.arch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.infalter.inflate2
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item

/**
 * 构建一个根据 [Item.picShowType] 来展示的 [ListItemFactory]
 */
open class PicShowTypeFactory(
    private val picShowType: Int,
    private val viewType: Int,
    private val itemConverter: (Item) -> ListItemHolder,
    val viewHolderCreator: (View) -> BaseViewHolder<*>,
    private val itemFilter: ((Item) -> Boolean)?,
) : ListItemFactory {
    override fun resolveItem(item: Any?): ListItemHolder? {
        return matchItem(item, picShowType)?.let { itemConverter(it) }
    }

    override fun isSupported(item: Any?): Boolean? {
        // Returns null when the item does not match or no itemFilter was given; otherwise it
        // returns the filter's answer.
        return matchItem(item, picShowType)?.let { itemFilter?.invoke(it) }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        if (this.viewType != viewType) return null
        // The view type itself is the value handed to inflate2; other view types already returned
        // null above.
        val view = LayoutInflater.from(context).inflate2(viewType, parent)
        return viewHolderCreator(view)
    }

    private fun matchItem(item: Any?, showType: Int): Item? {
        val newsItem = item as? Item ?: return null
        if (showType != newsItem.picShowType) return null
        return newsItem
    }
}
