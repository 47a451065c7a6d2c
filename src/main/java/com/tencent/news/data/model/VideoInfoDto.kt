/*
 * Carries a news item's video metadata, with Gson mapping the snake_case JSON keys; being
 * Serializable lets it pass through Java serialization.
 */
package com.tencent.news.data.model

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.VideoChannel
import com.tencent.news.model.pojo.VideoMatchInfo
import java.io.Serializable

/**
 * Gson fills fields by reflection, so Kotlin's non-null types here are not enforced during
 * parsing.
 */
data class VideoInfoDto(
    @SerializedName("video_channel") val videoChannel: VideoChannel?,
    val videoTagInfo: String,
    val disableVideoAutoPlay: Int,
    @SerializedName("match_info") val matchInfo: VideoMatchInfo?,
    @SerializedName("scene_type") val sceneType: String,
    val miniVideoPic: String,
    ) :  Serializable
