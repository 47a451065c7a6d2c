package com.tencent.news.data.model

import com.google.gson.annotations.SerializedName
import com.tencent.news.live.model.LiveInfo
import java.io.Serializable

/**
 * 直播 DTO
 */
data class LiveDto(

    val roseLiveID: String,
    val roseFlag: String,
    val roseLiveStatus: String,

    @SerializedName("zhibo_vid")
    val zhiboVid: String,

    @SerializedName("zhibo_audio_flag")
    val zhiboAudioFlag: String,

    @SerializedName("live_info")
    val liveInfo: LiveInfo?,

    val isPay: String,
    val fimgurl1: String,

    val enableNewLive: Int = 0
) : Serializable
