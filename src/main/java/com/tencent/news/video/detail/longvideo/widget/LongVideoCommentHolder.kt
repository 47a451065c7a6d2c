package com.tencent.news.video.detail.longvideo.widget

import android.view.View
import com.tencent.news.module.comment.binder.BaseCommentBinder
import com.tencent.news.module.comment.viewholder.CommentInnerViewHolderV12

class LongVideoCommentHolder(itemView: View) : CommentInnerViewHolderV12(itemView) {
    override fun createBinder(): BaseCommentBinder {
        // The index comes from itemPosition at the time the binder is created; the final argument
        // is a fixed type of 1.
        return LongVideoCommentBinder(itemContext, itemPosition, 1)
    }
}
