/*
 * List adapter that builds a LikeListItemView-backed holder for the like-list view type. All other
 * view types go through the framework's default creation.
 */
package com.tencent.news.minivideo.adapter

import android.view.ViewGroup
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter
import com.tencent.news.minivideo.view.LikeListItemView
import com.tencent.news.minivideo.view.LikeListViewHolder
import com.tencent.news.video.VideoResIds

class MiniVideoListAdapter : ListFrameworkAdapter() {
    override fun createViewHolder(recyclerViewAdapter: BaseRecyclerAdapter<*, *>?, parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // The type must match LikeListItem.getViewType, or the base adapter builds the holder.
        if (viewType == VideoResIds.likeListItemType) {
            return LikeListViewHolder(LikeListItemView(parent.context))
        }
        return super.createViewHolder(recyclerViewAdapter, parent, viewType)
    }
}
