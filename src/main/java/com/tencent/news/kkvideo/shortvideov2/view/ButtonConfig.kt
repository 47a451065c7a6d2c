package com.tencent.news.kkvideo.shortvideov2.view

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Per-cp highlight limits and text for the button, filled by Gson. Each field is nullable, so an
 * absent key leaves null, and the class is Serializable.
 */
data class ButtonConfig(
    /**
     * 单个cp，高亮次数限制
     */
    @SerializedName("show_count_per_cp")
    val emphasizeCpLimit: Int?,
    /**
     * 单个cp，每天高亮限制
     */
    @SerializedName("guide_count_per_day")
    val emphasizeDayLimit: Int?,
    @SerializedName("button_text")
    val emphasizeText: String?
): Serializable
