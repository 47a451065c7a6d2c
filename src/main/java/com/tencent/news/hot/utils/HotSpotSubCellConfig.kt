/*
 * Carries a Gson-mapped, Serializable cell config: title and subtitle texts plus a display
 * position, with built-in default texts when fields are absent.
 */
package com.tencent.news.hot.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HotSpotSubCellConfig(
    @SerializedName("cell_title")
    val title: String = "订阅热点，及时触达",
    @SerializedName("cell_sub_title")
    val subTitle: String = "为你推送最新最热的新闻资讯",
    @SerializedName("show_pos")
    val showPos: String = ""
): Serializable
