/*
 * Creates view holders for the tag list: the title view type gets a TitleViewHolder, and every
 * other type gets a TagViewHolder that shares the one listener.
 */
package com.tencent.news.biz_724.view

import android.view.ViewGroup
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.inflateView
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseViewHolder

/**
 * 针对 724 的 ViewHolderFactory
 *
 */
class TitleViewHolderFactory internal constructor(private val listener: SelectionListener) : BaseListAdapter<TagAdapter>() {

    /**
     * 根据 viewType 创建 ViewHolder
     */
    override fun createViewHolder(adapter: TagAdapter?, group: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // The view type value is itself inflated as the layout, so each view type must be a layout
        // id.
        return when (viewType) {
            Cell724Ids.titleViewType -> {
                // 标题
                TitleViewHolder(viewType.inflateView(group))
            }
            // 标签 & 默认
            else -> TagViewHolder(viewType.inflateView(group), listener)
        }
    }
}
