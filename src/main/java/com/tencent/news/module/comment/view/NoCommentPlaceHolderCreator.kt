/*
 * Registers the no-comment placeholder under priority 4004, pairing
 * CommentListStrings.noCommentViewType with factories that build its model and its view holder.
 */
package com.tencent.news.module.comment.view

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.list.framework.RegListItemRegister

/**
 * 没评论时的占位样式注册
 */
@RegListItemRegister(priority = 4004)
class NoCommentPlaceHolderCreator : PicShowTypeFactory(
    99001,
    CommentListStrings.noCommentViewType,
    {
        NoCommentPlaceHolderModel(it)
    },
    {
        NoCommentPlaceHolderViewHolder(it)
    },
    { true }
)
