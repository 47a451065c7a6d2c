package com.tencent.news.kkvideo.shortvideov2.view

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Per-cp limits and text for the guide bubble, filled by Gson from the show_* and guide_text keys.
 * Every field is nullable, so a missing key leaves null, and the class is Serializable.
 */
data class BubbleConfig(
    /**
     * 单个cp，引导展示次数限制
     */
    @SerializedName("show_limit_count")
    val guide2CpLimit: Long?,
    /**
     * 单个cp，引导一天的天数限制
     */
    @SerializedName("show_day_limit_count")
    val guide2DayLimit: Int?,
    /**
     * 单个cp，引导间隔限制
     */
    @SerializedName("show_interval_per_cp")
    val guide2DayInterval: Long?,
    @SerializedName("guide_text")
    val guide2Text: String?
): Serializable
