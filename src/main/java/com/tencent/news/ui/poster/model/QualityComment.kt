package com.tencent.news.ui.poster.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 优质点评模型
 */
data class QualityComment(val date: String, @SerializedName("cmtid") val cmtId: String, @SerializedName("artid") val artId: String, @SerializedName("origid") val origId: String): Serializable
