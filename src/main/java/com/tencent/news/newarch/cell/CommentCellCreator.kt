/*
 * Registers a list cell factory that wraps items in QaAnswerItem and binds them through
 * CommentCellViewHolder with the comment cell layout.
 */
package com.tencent.news.newarch.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(priority = 4000)
class CommentCellCreator : PicShowTypeFactory(
    580,
    CommentListStrings.commentCellLayout,
    { item -> QaAnswerItem(item) },
    { CommentCellViewHolder(it) },
    null
)
