/*
 * Registers the comment-header pairing under qaDetailCommentHeader, building CommentHeaderItem
 * from each entity and CommentHeaderViewHolder from each view.
 */
package com.tencent.news.qa.view.cell.extra.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.QaDimenIds

@RegListItemRegister(priority = 3600)
class QaDetailCommentHeaderCreator: PicShowTypeFactory(
    900001,
    QaDimenIds.qaDetailCommentHeader,
    { CommentHeaderItem(it) },
    { CommentHeaderViewHolder(it) },
    { true }
)
