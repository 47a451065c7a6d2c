/*
 * Holds a comment group shown with CommentListStrings.commentActivityLayout as its view type, with
 * LowPriorityBehavior set for both primary and secondary behaviour at construction.
 */
package com.tencent.news.module.comment.dataholder

import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.module.comment.pojo.CommentGroup

internal class OtherCommentDataHolder(item: CommentGroup) : CommentDataHolder(item) {
    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int {
        return CommentListStrings.commentActivityLayout
    }
}
