package com.tencent.news.newarch.data

/**
 * Level of a comment row: the original comment, a reply to it, or a reply to a reply
 * (Comment.toCommentType maps "origin", "firstReply" and "secondReply" to these).
 */
enum class CommentType {
    ORIGIN,
    SECOND,
    THIRD
}
