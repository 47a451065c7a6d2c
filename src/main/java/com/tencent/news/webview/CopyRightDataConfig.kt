package com.tencent.news.webview

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Defaults let Gson fill absent fields with empty strings.
 */
data class CopyRightDataConfig(
    val type: String = "",
    @SerializedName("loading_text")
    val loadingText: String = "",
    val title: String = ""
): Serializable
