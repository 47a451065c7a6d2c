/*
 * View holder for comment rows that supplies a LongVideoCommentBinder in place of the default
 * binder. The binder is built from the holder's context, its current item position and type 1.
 */
package com.tencent.news.video.detail.longvideo.widget

import android.view.View
import com.tencent.news.module.comment.binder.BaseCommentBinder
import com.tencent.news.module.comment.dataholder.CommentDataHolder
import com.tencent.news.module.comment.viewholder.CommentViewHolder

class LongVideoCommentHolder(itemView: View) : CommentViewHolder<CommentDataHolder>(itemView) {
    override fun createBinder(): BaseCommentBinder {
        return LongVideoCommentBinder(getContext3(), itemPosition, 1)
    }
}
