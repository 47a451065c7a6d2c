package com.tencent.news.data.model

import com.google.gson.annotations.SerializedName
import com.tencent.news.module.comment.pojo.Comment
import java.io.Serializable

/**
 *
 * 对接后端返回的数据
 */
data class CommentDto(
    @SerializedName("commentid")
    val commentId : String,//评论id
    val firstComment : Comment?,
    var commentNum : Long,
    val commentItem : List<Comment>?,
    val commentSyncWeibo : String//评论同步微博
) : Serializable
