package com.tencent.news.newarch.data

import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.shareprefrence.CommentUpDownStore

/**
 * Answers CommentEntity's default up-vote check from the store of the current user's up-votes.
 */
object ListEntityGenerator {

    fun getProxy(): ListEntityGenerator? = this

    /**
     * The user cache key is read on each call, so the answer follows the user who is current then.
     */
    fun hasUp(replyId: String?, commentId: String?): Boolean =
        CommentUpDownStore.isUpForUser(commentId, replyId, UserInfoManager.getUserInfo().userCacheKey)
}
