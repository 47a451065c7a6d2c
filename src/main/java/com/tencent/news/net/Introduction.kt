package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One right of a paid column as the reminder lists it: its text and its day and night icons.
 */
data class Introduction(
    @SerializedName("content") val content: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("icon_night_url") val iconNightUrl: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -8221168176414064109L
    }
}
