/*
 * Router API that produces poster share views for a single comment or for a reply, each bound to
 * the given Context.
 */
package com.tencent.news.commentlist

@com.tencent.news.qnrouter.annotation.Api
interface CommentShareViewFactory {
    fun createSingleCommentShareView(context: android.content.Context): com.tencent.news.share.view.poster.PosterShareContent
    fun createReplyCommentShareView(context: android.content.Context): com.tencent.news.share.view.poster.PosterShareContent
}
