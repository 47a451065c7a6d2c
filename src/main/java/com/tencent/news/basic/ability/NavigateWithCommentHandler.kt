/*
 * Opens either a reply dialog or a comment detail page for the comment in the request, chosen by
 * pageType, through CommentNavigator. Flags read from the request are passed on to the navigator.
 * Each supported branch reports success, an unknown pageType reports an error, and any exception
 * inside the body is turned into an error callback.
 */
package com.tencent.news.basic.ability

import android.content.Context
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.comment.api.CommentNavigator
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

/**
 * 以评论为入口进入到评论页或评论详情页
 */
@Protocol("navigateWithComment")
class NavigateWithCommentHandler : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (param: Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext?
    ) {
        try {
            val comment: Comment = json.getComment() ?: return callbackNullParam("comment", callback)
            // optString and optBoolean give "" and false for missing keys, so an absent pageType
            // falls into the unsupported branch.
            val pageType: String = json.optString("pageType")
            val chlid = json.optString("chlid")
            val showOriginalArticle = json.optBoolean("showOriginalArticle")
            val fromMsg = json.optBoolean("fromMsg")
            val showCommentWriting = json.optBoolean("showCommentWriting")
            val firstCommentShowArticleLink = json.optBoolean("firstCommentShowArticleLink")
            val useReplyIdAsRoot = json.optBoolean("useReplyIdAsRoot")
            // If the ability context or its context is null, the assertion throws here and the
            // catch block below reports it as an error.
            val context: Context = abilityContext!!.context!! //非null
            when (pageType) {
                "commentDialog" -> {
                    // The dialog branch uses only chlid, showOriginalArticle and fromMsg; success
                    // is reported even when CommentNavigator is not registered.
                    Services.instance().get(CommentNavigator::class.java)?.also {
                        it.openReplyDetail(
                            context,
                            comment,
                            chlid,
                            showOriginalArticle,
                            fromMsg
                        )
                    }
                    callbackSuccess(callback)
                }
                "commentDetail" -> {
                    Services.instance().get(CommentNavigator::class.java)?.also {
                        it.openCommentDetail(
                            context,
                            comment,
                            chlid,
                            useReplyIdAsRoot,
                            firstCommentShowArticleLink,
                            showCommentWriting,
                            showOriginalArticle
                        )
                    }
                    callbackSuccess(callback)
                }
                else -> {
                    // The rejected value is put in the message; for example, pageType "x" gives
                    // "do not support pageType:x".
                    val errTip = "do not support pageType:$pageType"
                    callbackError(errTip, callback)
                }
            }
        } catch (e: Exception) {
            // An exception without a message produces an empty error string.
            val errMsg = StringUtil.nullToEmpty(e.message)
            callbackError(errMsg, callback)
        }
    }
}
