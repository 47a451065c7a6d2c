/*
 * Event object exposing one Comment; its constructor also takes a nullable Item.
 */
package com.tencent.news.event

import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment

class CommentEvent(
    item: Item?,
    val comment: Comment
)
