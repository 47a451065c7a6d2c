package com.tencent.news.module.comment.commentlist.activity

/**
 * Posted on RxBus when the comment activity banner is opened or closed; the comment list presenter
 * and the detail page then remove the banner row (CommentActivityHeaders.removeHeaderItem).
 */
class EmptyCommentActivity
