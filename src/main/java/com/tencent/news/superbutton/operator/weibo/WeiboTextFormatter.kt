/*
 * Builds button labels by appending a string resource, looked up through ResourceIdTable, to raw
 * text. It returns the resource alone when the text is null or already equals the default, so the
 * suffix is never added twice.
 */
package com.tencent.news.superbutton.operator.weibo

import com.tencent.news.extension.getStringById
import com.tencent.news.res.ResourceIdTable

/**
 * 微博文案处理工具类
 *
 * 处理：评论、点赞、转发、分享
 */
object WeiboTextFormatter {

    fun formatCommentText(rawText: String?) = when {
        // Text already equal to the comment resource comes back unchanged instead of being
        // doubled.
        rawText == null || rawText == getStringById(ResourceIdTable.commentText) -> {
            getStringById(ResourceIdTable.commentText)
        }
        else -> {
            rawText + getStringById(ResourceIdTable.commentText)
        }
    }

    /**
     * The literal "抢沙发" is returned as is, null gives only the resource, and any other text gets
     * the resource appended.
     */
    fun formatGrabSofaText(rawText: String?) = when (rawText) {
        null -> getStringById(ResourceIdTable.grabSofaText)
        "抢沙发" -> "抢沙发"
        else -> rawText + getStringById(ResourceIdTable.grabSofaText)
    }

    fun formatLikeText(rawText: String?, isZan: Boolean) = when {
        // isZan takes priority, so a liked item shows the liked text whatever rawText holds.
        isZan -> getStringById(ResourceIdTable.likedText)
        rawText == null || rawText == getStringById(ResourceIdTable.likeDefaultText) -> {
            // 默认
            getStringById(ResourceIdTable.likeDefaultText)
        }
        else -> {
            rawText + getStringById(ResourceIdTable.likeDefaultText)
        }
    }

    /**
     * Only isEmpty picks the branch: when it is true, rawText is ignored; when it is false, the
     * suffix is always appended.
     */
    fun formatRetweetText(rawText: String, isEmpty: Boolean) = when {
        isEmpty -> getStringById(ResourceIdTable.retweetDefaultText)
        else -> {
            rawText + getStringById(ResourceIdTable.retweetSuffix)
        }
    }

    val defaultText: String get() = getStringById(ResourceIdTable.retweetDefaultText)
}
