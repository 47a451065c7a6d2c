package com.tencent.news.ui.poster.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 累计点评模型
 */
data class TotalComment(val date: String, @SerializedName("showtype") val showType: Int): Serializable
