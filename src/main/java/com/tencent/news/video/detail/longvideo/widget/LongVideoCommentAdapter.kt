/*
 * Extends the shared comment list adapter so that rows using the comment item layout are inflated
 * here and wrapped in a LongVideoCommentHolder. Every other view type is passed to the parent's
 * holder creation unchanged.
 */
package com.tencent.news.video.detail.longvideo.widget

import android.view.ViewGroup
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.module.comment.CommentListAdapter as CommentInnerAdapter

class LongVideoCommentAdapter : CommentInnerAdapter() {
    override fun createViewHolder(adapter: BaseRecyclerAdapter<*,*>?, parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // The comment item type is inflated here so it gets the long video holder
        return if(viewType == CommentListStrings.commentItemLayout){
            // The view type is itself the layout resource id, since the check above compares it
            // with the comment item layout, so it can be inflated directly.
            val view = BaseListAdapter.inflateFromGroup(parent, viewType)
            LongVideoCommentHolder(view)
        }else {
            super.createViewHolder(adapter, parent, viewType)
        }
    }
}
