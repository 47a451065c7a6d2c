/*
 * Serializable container that groups article tags into tag, activity and event lists under one
 * type code.
 */
package com.tencent.news.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor, so a list absent
 * from the JSON stays an empty list and type stays 5.
 */
data class ArticleTagsModel(
    val type: Int = "5".toInt(),
    @SerializedName("tag_list")
    val tagList: ArrayList<ArticleTagModel> = arrayListOf(),
    @SerializedName("activity_list")
    var activityList: ArrayList<ArticleTagModel> = arrayListOf(),
    @SerializedName("event_list")
    var eventList: ArrayList<ArticleTagModel> = arrayListOf(),
) : Serializable
