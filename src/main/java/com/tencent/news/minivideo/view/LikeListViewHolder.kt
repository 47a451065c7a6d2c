/*
 * Binds a LikeListItem's Item into its LikeListItemView and refreshes the corner label when the
 * list is shown.
 */
package com.tencent.news.minivideo.view

import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder

class LikeListViewHolder(@JvmField var likeView: LikeListItemView) : BaseNewsViewHolder<LikeListItem>(likeView) {
    override fun onBindContent(item: ListItemHolder?) {
        // A holder that is not a LikeListItem throws here.
        bindItem(item as LikeListItem?)
    }

    fun bindItem(item: LikeListItem?) {
        likeView.setData(item?.item)
    }

    override fun onListShow(rv: RecyclerView?, type: String?) {
        super.onListShow(rv, type)
        // The corner label is read from currentData at show time, not from the bound item.
        likeView.setCornerLabel(currentData?.item)
    }
}
