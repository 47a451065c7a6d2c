/*
 * A zero-argument function that reports whether the current user has upvoted a comment reply.
 */
package com.tencent.news.newarch.data

import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.shareprefrence.CommentUpDownStore
import kotlin.jvm.internal.Lambda

internal class CommentEntityHasUp(private val commentId: String, private val replyId: String)
    : Lambda<Boolean>(0), Function0<Boolean> {

    /**
     * The user is found by cache key on each call, so a later change of user is seen.
     */
    override fun invoke(): Boolean =
        CommentUpDownStore.isUpForUser(this.commentId, this.replyId, UserInfoManager.getUserInfo().userCacheKey)
}
