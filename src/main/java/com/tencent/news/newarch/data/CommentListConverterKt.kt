/*
 * Converts a comment list DTO into a CommentListEntity. It flattens the new and selected comment
 * groups in the order that sort gives, and maps each comment's reply tree recursively. A missing
 * count or close flag defaults to "" or 0.
 */
package com.tencent.news.newarch.data

import com.tencent.news.comment.CommentDto
import com.tencent.news.comment.CommentListDto
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.StringUtil

fun CommentListDto.toCommentListEntity(relationItem: Item?): CommentListEntity = CommentListEntity(
    bnext,
    topicList,
    topNewsList,
    comments?.count ?: "",
    commentGuide,
    transParam,
    comments?.isClose ?: 0,
    buildCommentEntities(relationItem),
    comments?.qaComment,
    config
)

fun CommentListDto.buildCommentEntities(relationItem: Item?): ArrayList<CommentEntity> {
    val comments = comments ?: return ArrayList()
    val list = ArrayList<CommentEntity>()
    // Groups are appended in sort order, and tags other than new and selected are skipped. Only
    // the first element of each inner array is mapped. New comments get list type 0 and selected
    // ones get 8.
    sort?.forEach { tag ->
        if (StringUtil.isSameOrBothEmpty(tag.name, "new")) {
            comments.newComments?.forEach { value ->
                val dto = value[0]
                list.add(dto.toCommentEntity(relationItem, 0, dto.buildReplyEntities(relationItem, 0)))
            }
        } else if (StringUtil.isSameOrBothEmpty(tag.name, "selected")) {
            comments.selectedComment?.forEach { value ->
                val dto = value[0]
                list.add(dto.toCommentEntity(relationItem, 8, dto.buildReplyEntities(relationItem, 8)))
            }
        }
    }
    return list
}

/**
 * Recurses down replyList and passes the same listType to every level, so each reply entity
 * carries its own nested replies.
 */
fun CommentDto.buildReplyEntities(relationItem: Item?, listType: Int): ArrayList<CommentEntity> {
    val list = ArrayList<CommentEntity>()
    replyList?.forEach { value ->
        val dto = value[0]
        list.add(dto.toCommentEntity(relationItem, listType, dto.buildReplyEntities(relationItem, listType)))
    }
    return list
}
