/*
 * Popup payload parsed with Gson. SerializedName maps the snake_case keys sub_title, btn_text and
 * channel_id, while title keeps its own name. Every field is nullable, so a missing key leaves
 * that field null.
 */
package com.tencent.news.hot.controller

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotSpotSubscribePopupData(
    val title: String?,
    @SerializedName("sub_title")
    val subTitle: String?,
    @SerializedName("btn_text")
    val buttonText: String?,
    @SerializedName("channel_id")
    val channelId: String?,
) : Serializable {
    companion object {
        private const val serialVersionUID = -1486334179501173628L
    }
}
