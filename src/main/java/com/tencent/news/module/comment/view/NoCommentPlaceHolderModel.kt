/*
 * Wraps an Item as a list entry whose view type is always the no-comment placeholder type
 * registered by NoCommentPlaceHolderCreator.
 */
package com.tencent.news.module.comment.view

import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

/**
 * 没评论时的占位数据类
 */
class NoCommentPlaceHolderModel(item: Item) : NewsListItem(item) {

    override fun getViewType(): Int {
        return CommentListStrings.noCommentViewType
    }
}
