/*
 * Formats an item's comment count, or returns the default text when the count is zero.
 */
@file:JvmName("CommentCountHelper")

package com.tencent.news.actionbar

import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.StringUtil

fun getCommentCountText(item: Item?, defaultText: String?): String {
    val commentNumSum = if (item != null) StringUtil.parseLongOrZero(item.commentNum) else 0L

    // A null item counts as zero; a null default becomes the empty string.
    return if (commentNumSum == 0L) (defaultText ?: "") else StringUtil.formatCount(commentNumSum.toString())
}
