/*
 * Serializable Gson model of a comment GIF group with id, day and night icons and items, each
 * nullable.
 */
package com.tencent.news.module.comment.commentgif.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommentGifGroup(
    @SerializedName("group_id")
    val groupId: Int?,
    @SerializedName("group_icon_day")
    val groupDayIcon: String?,
    @SerializedName("group_icon_night")
    val groupNightIcon: String?,
    val data: List<CommentGifItem>?
) : Serializable
