/*
 * Router API that compares two nullable ids for a reply match.
 */
package com.tencent.news.comment.api

@com.tencent.news.qnrouter.annotation.Api
interface ReplyMatcher {
    fun isSameId(id1: String?, id2: String?): Boolean
}
