package com.tencent.news.module.comment.commentlist.activity

/**
 * Has no members and is not referenced by the other classes here.
 */
class EmptyCommentActivity
