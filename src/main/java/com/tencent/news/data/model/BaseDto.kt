package com.tencent.news.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 新闻基础字段
 */
data class BaseDto(
    val id: String,
    @SerializedName("a_ver")
    val aVer: String,
    @SerializedName("articletype")
    val articleType: String,
    val title: String,
    val url: String,
    val time: String,
    val timestamp: String,
    val `abstract`: String,
    val flag: String,
    val picShowType: Int,
    @SerializedName("thumbnails_qqnews")
    val thumbnail: List<String>?,
    val readCount: String,
    val likeInfo: String,
    val hotScore: String,
    val shareCount: String,
    val tlTitle: String,
    val hasVideo: String,
    val briefAbstract: String,
    val nlpAbstract: String,
    val longTitle: String,
    val chlid: String,
    val source: String,
    val qishu: String,
    @SerializedName("imagecount")
    val imageCount: String,
    @SerializedName("is_live")
    val isLive: String,
    val origSpecialID: String,
    val subTitle: String,
    val pageJumpType: String,
    val isHotNews: Int,
    val tlImage: String,
    @SerializedName("original_img")
    val originalImgs: List<String>?,
    val nlpContentAbstract: String,
    val htmlIntro: String
): Serializable
