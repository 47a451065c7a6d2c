/*
 * Serializable ad record; Gson fills showSource from the JSON key show_source.
 */
package com.tencent.news.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdDto(
    val closeAllAd: String,
    val strAdInfo: String,
    @SerializedName("show_source")
    val showSource: Int = 1
) : Serializable
