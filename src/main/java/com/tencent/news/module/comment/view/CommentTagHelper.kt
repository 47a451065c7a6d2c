/*
 * Decides which comment groups may show an author tag bubble and fills that bubble's text and
 * style. markStickyAndLiked runs first over a whole list to set each group's flag, and the two
 * bind functions later map a tag to its bubble text.
 */
@file:JvmName("CommentTagHelper")

package com.tencent.news.module.comment.view

import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.module.comment.pojo.CommentGroup
import com.tencent.news.module.comment.utils.CommentHelper
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil

/**
 * 标记置顶与点赞
 */
fun markStickyAndLiked(comments: List<CommentGroup?>?) {
    if (comments.isNullOrEmpty()) return
    var sticktopCount = 0
    var likeCount = 0
    // Both caps are read once per call. With stickTopMax 1, only the first special-type "sticktop"
    // group is flagged, and later ones get false.
    val likeMax = RemoteConfigValues.getAuthorTagLikeMaxCount()
    val stickTopMax = RemoteConfigValues.getAuthorTagStickTopMaxCount()
    for (commentGroup in comments) {
        val comment = CommentHelper.getComment(commentGroup)
        var isValid = false
        if (commentGroup.isSpecialType()) {
            if (StringUtil.isEqualNonEmpty(comment.authorTag, "sticktop") && sticktopCount < stickTopMax) {
                sticktopCount ++
                isValid = true
            } else if (StringUtil.isEqualNonEmpty(comment.authorTag, "like") && likeCount < likeMax) {
                likeCount ++
                isValid = true
            }
        }

        // The flag is written on every non-null group, so a group that no longer qualifies is set
        // back to false.
        commentGroup?.setFlag(isValid)
    }
}

fun CommentGroup?.isSpecialType(): Boolean {
    // A null receiver gives null for type, which equals neither 100 nor 101, so the result is
    // false.
    return this?.type == 100 || this?.type == 101
}

/**
 * 气泡特殊处理
 */
fun bindAuthorTag(textView: AuthorTag?, comment: Comment?, item: CommentGroup?) {
    if (textView == null) return

    // With a missing comment or item the tag is empty, so no branch matches and the bubble gets
    // empty text.
    val tag = if (comment == null || item == null) {
        ""
    } else {
        comment.authorTag
    }

    var text = ""
    when (tag) {
        "sticktop" -> {
            text = "作者置顶"
        }
        "like" -> {
            text = "作者赞过"
        }
    }

    textView.setShowText(text)
    textView.updateAuthorTagStyle(tag)
}

/**
 * 根据 tag 更新气泡文案与样式
 */
fun bindAuthorTagText(textView: AuthorTag?, tag: String?) {
    if (textView == null) return

    var text = ""
    when (tag) {
        "sticktop" -> {
            text = "作者置顶"
        }
        "like" -> {
            text = "作者赞过"
        }
    }

    textView.setShowText(text)
    textView.updateAuthorTagStyle(tag)
}
