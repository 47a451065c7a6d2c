/*
 * View holder that binds CellNewsItemModel items through bindNewsItem.
 */
package com.tencent.news.cell

import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder

class CellNewsViewHolder(view: View) : BaseNewsViewHolder<CellNewsItemModel>(view) {
    override fun onBindContent(holder: ListItemHolder?) {
        // Nullable cast: a null item passes through, but any other model type throws
        // ClassCastException.
        bindNewsItem(holder as CellNewsItemModel?)
    }

    fun bindNewsItem(item: CellNewsItemModel?) {}
}
