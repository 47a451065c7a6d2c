/*
 * Supplies view holders for the tag-select list. The TAG_SELECT cell type gets a
 * TagSelectViewHolder, inflated from its layout and given the page context, and every other type
 * falls back to the base ListFrameworkAdapter.
 */
package com.tencent.news.biz.tagselect.page

import android.view.ViewGroup
import com.tencent.news.biz.tagselect.list.TagSelectViewHolder
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter

class Tag724SelectAdapterFactory(
    @JvmField var pageProvider: Tag724SelectPage.PageContext
) : ListFrameworkAdapter() {

    override fun createViewHolder(
        adapter: BaseRecyclerAdapter<*, *>?,
        viewGroup: ViewGroup,
        type: Int
    ): BaseViewHolder<*> {

        return when (type) {
            // The cell type id is also the layout passed to inflateFromGroup.
            Cell724Ids.TAG_SELECT -> TagSelectViewHolder(
                BaseListAdapter.inflateFromGroup(viewGroup, type), pageProvider
            )

            else -> super.createViewHolder(adapter, viewGroup, type)
        }
    }
}
