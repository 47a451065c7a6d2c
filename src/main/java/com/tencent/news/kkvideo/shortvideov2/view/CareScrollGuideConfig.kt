/*
 * Holds two integer limits that Gson maps from snake_case JSON keys, defaulting to 3 and 4.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CareScrollGuideConfig(
    @SerializedName("no_scroll_limit")
    val noScrollLimit: Int = 3,
    @SerializedName("show_count_limit")
    val showCount: Int = 4,
) : Serializable
