/*
 * Router API for opening comment screens: a generic page built from a Bundle, the list for a news
 * Item, the detail of one comment, or the detail of a reply.
 */
package com.tencent.news.comment.api

@com.tencent.news.qnrouter.annotation.Api
interface CommentNavigator {
    fun openCommentPage(context: android.content.Context, bundle: android.os.Bundle)

    /**
     * The NonNull annotations on item and channel only inform Java callers, since Kotlin already
     * rejects null for these parameter types.
     */
    fun openCommentList(context: android.content.Context, @androidx.annotation.NonNull item: com.tencent.news.model.pojo.Item,
                        @androidx.annotation.NonNull channel: String, isShowInput: Boolean)

    fun openCommentDetail(context: android.content.Context, comment: com.tencent.news.module.comment.pojo.Comment,
                          channel: String, isShowInput: Boolean, isFromPush: Boolean, isAutoScroll: Boolean, isReply: Boolean)

    fun openReplyDetail(context: android.content.Context, comment: com.tencent.news.module.comment.pojo.Comment,
                        channel: String, isShowInput: Boolean, isFromPush: Boolean)
}
