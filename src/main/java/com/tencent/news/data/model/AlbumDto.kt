/*
 * Serializable video album record; Gson reads the JSON key FadCid into fadCid.
 */
package com.tencent.news.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AlbumDto(
    val zjTitle: String, // 视频列表 header 标题
    val videoNum: String, // 视频数量
    @SerializedName("FadCid")
    val fadCid: String ,// 合集ID
) : Serializable
